// Stand-in for the Geetest OneLogin SDK's auth page view LoadingImageView (not served by any registry): only a
// parameter type of the listener here.
package com.geetest.onelogin.view;

public class LoadingImageView {
}
