package com.evtanor.qiuxin.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.evtanor.qiuxin.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.SettingService;

/**
 * Wraps an AlertDialog.Builder shown after a permission is denied. The positive button opens
 * settings through SettingService. The dialog is non-cancelable by default, and each setter
 * returns this for chaining.
 */
public class LocationPermissionDialog {

    private SettingService mSettingService;

    private AlertDialog.Builder mBuilder;

    public LocationPermissionDialog(Context context, SettingService settingService) {
        // By default only a positive button exists; a negative one must be added with
        // setNegativeButton.
        mBuilder = AlertDialog.build(context).setCancelable(false)
               .setTitle(R.string.permission_title_permission_failed)
               .setMessage(R.string.permission_message_permission_failed)
               .setPositiveButton(R.string.permission_setting, mClickListener);
        mSettingService = settingService;
    }

    /**
     * Maps the pressed button to SettingService: positive calls execute(), negative calls
     * cancel().
     */
    private DialogInterface.OnClickListener mClickListener =
           new DialogInterface.OnClickListener() {

               @Override
               public void onClick(DialogInterface dialog, int which) {
                   switch (which) {
                       case DialogInterface.BUTTON_NEGATIVE: {
                           mSettingService.cancel();
                           break;
                       }
                       case DialogInterface.BUTTON_POSITIVE: {
                           // 如果用户同意去设置：
                           mSettingService.execute();
                           break;
                       }
                   }
               }

           };

    /**
     * Sets the title of the dialog that matches the message.
     *
     * @param title the title.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    /**
     * Sets the title of the dialog with the resource matching the message.
     *
     * @param titleId the title resource id.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setTitle(int titleId) {
        mBuilder.setTitle(titleId);
        return this;
    }

    /**
     * Sets the contents of the dialog that matches the title.
     *
     * @param message the message.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    /**
     * Sets the content of the dialog with the resource matching the title.
     *
     * @param messageId the message resource id.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setMessage(int messageId) {
        mBuilder.setMessage(messageId);
        return this;
    }

    /**
     * Sets the listener of the negative button.
     *
     * @param text     the text.
     * @param listener this listener can be null.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setNegativeButton(String text,
                                                      DialogInterface.OnClickListener listener) {
        // The caller's listener handles this button instead of mClickListener, so
        // mSettingService.cancel() is not called from it.
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Sets the listener of the negative button.
     *
     * @param textId   the text resource id.
     * @param listener this listener can be null.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setNegativeButton(int textId,
                                                      DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(textId, listener);
        return this;
    }

    /**
     * Sets the listener of the positive button.
     *
     * @param text the text.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setPositiveButton(String text) {
        // Only the label changes; the click still goes to mClickListener and so to
        // mSettingService.execute().
        mBuilder.setPositiveButton(text, mClickListener);
        return this;
    }

    /**
     * Sets the listener of the positive button.
     *
     * @param textId the text resource id.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setPositiveButton(int textId) {
        mBuilder.setPositiveButton(textId, mClickListener);
        return this;
    }

    /**
     * Sets whether the dialog is cancelable or not.
     *
     * @param cancelable whether the dialog is cancelable or not.
     *
     * @return the {@link LocationPermissionDialog}.
     */
    public LocationPermissionDialog setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    /**
     * Setters affect only show() calls made after them.
     */
    public void show() {
        mBuilder.show();
    }
}
