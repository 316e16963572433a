// Stand-in for the Gism SDK's event type (not served by any registry).
package com.gism.sdk;

public class GismEvent {
    final String text;

    GismEvent(String text) {
        this.text = text;
    }
}
