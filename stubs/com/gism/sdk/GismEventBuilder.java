// Stand-in for the Gism SDK's event builders (not served by any registry): one builder serves the
// register and the pay event and writes what it is given into the event's text.
package com.gism.sdk;

public class GismEventBuilder {
    private final StringBuilder text;

    private GismEventBuilder(String name) {
        text = new StringBuilder(name);
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        text.append(":success=").append(success);
        return this;
    }

    public GismEventBuilder registerType(String type) {
        text.append(":type=").append(type);
        return this;
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        text.append(":success=").append(success);
        return this;
    }

    public GismEventBuilder payAmount(float amount) {
        text.append(":amount=").append(amount);
        return this;
    }

    public GismEvent build() {
        return new GismEvent(text.toString());
    }
}
