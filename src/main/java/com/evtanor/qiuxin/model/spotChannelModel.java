/*
 * Holds a flat list of channels, each with an id, a name, a number string and a selected flag.
 * Unlike the wrapped models, data is the list itself, one getData() away.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class spotChannelModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String channel_id;
        private String channel_name;
        private String number;
        /**
         * A primitive, so it is false unless something sets it, and this class declares no setter.
         */
        private boolean selected;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getNumber() {
            return number;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
