#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes,
# their resources go through Debian's aapt with the app's own, which writes R and target/resources.ap_.
set -eu
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
out=target/aars-unpacked
r_out=${R_OUT:-target}
mkdir -p "$out" target/classes "$r_out/generated-sources/r"
res_args=() packages=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d target/classes 2>/dev/null || true
    done
    # aapt v1 reads no <id name="x"/> tags
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework_res" -J "$r_out/generated-sources/r" --extra-packages "$extra" \
  -F "$r_out/resources.ap_" 2> >(grep -v "libpng warning" >&2)
