// Stand-in for the Geetest OneLogin SDK's auth page theme (not served by any registry): there is no
// auth page here, so the builder keeps nothing.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Each Builder setter drops every argument and returns the same builder, so a chained setup runs
 * to the end, and build returns a fresh config that carries none of the values given.
 */
public class OneLoginThemeConfig {

    public static class Builder {

        public Builder setDialogTheme(boolean isDialog, int width, int height, int x, int y, boolean isBottom, boolean isWebViewDialog) {
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String unchecked, String checked, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnLoadingView(String path, int width, int height, int offsetRightX) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean isTextViewCenter) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean isChecked, int width, int height, int offsetY) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String t1, String t2, String t3, String t4, String t5, String t6,
                                                   String t7, String t8, String t9, String t10, String t11, String t12) {
            return this;
        }

        public Builder setProtocolShakeStyle(ProtocolShakeStyle style) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
