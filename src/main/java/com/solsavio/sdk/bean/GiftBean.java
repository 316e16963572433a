/*
 * Wraps a list of GiftDatas entries. With getters only, an absent data list reads as null rather
 * than an empty list.
 */
package com.solsavio.sdk.bean;

import java.util.List;

/**
 * Gift list; the entry with is_bp 1 is the bind-phone gift.
 */
public class GiftBean {
    private List<GiftDatas> data;

    public List<GiftDatas> getData() {
        return data;
    }

    public static class GiftDatas {
        private String name;
        private String code;
        private String content;
        private int is_bp;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        /**
         * is_bp is an int, so an entry without the flag reads as 0.
         */
        public int getIs_bp() {
            return is_bp;
        }
    }
}
