/*
 * Builds a map from integer plugin type to class name out of an XML asset, then creates plugin
 * objects by reflection, either from that map or from a class name given directly. loadPluginInfo
 * must run before initPlugin or initPluginWithoutActivity(int); until then the map is empty and
 * both return null. Creation with an Activity passes GrSDK's current context to a constructor that
 * takes an Activity.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.util.Xml;

import com.solsavio.sdk.utils.LogUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂：按 assets/solsavio_plugin_config.xml 中配置的类型创建插件。
 */
public class GrPluginFactory {

    private static GrPluginFactory instance;
    private Map<Integer, String> supportedPlugins = new HashMap<>();

    private GrPluginFactory() {
    }

    public static GrPluginFactory getInstance() {
        if (instance == null) {
            instance = new GrPluginFactory();
        }
        return instance;
    }

    /**
     * 解析 <plugins><plugin type="1" name="..."/></plugins>；每次调用替换整个表。
     */
    public void loadPluginInfo(Context context) {
        // Entries go into a new map that replaces the field only at the end, so the field is not
        // touched while parsing. After a parse error, the entries read so far are still kept.
        Map<Integer, String> plugins = new HashMap<>();
        try (InputStream in = context.getAssets().open("solsavio_plugin_config.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    // A missing or non-numeric type attribute makes parseInt throw, which ends
                    // parsing at that tag. A repeated type keeps the name read last.
                    plugins.put(Integer.parseInt(parser.getAttributeValue(null, "type")), parser.getAttributeValue(null, "name"));
                }
            }
        } catch (Exception e) {
            LogUtil.e("loadPluginInfo error:" + e);
        }
        supportedPlugins = plugins;
    }

    /**
     * 用 (Activity) 构造方法创建插件；未配置或创建失败返回 null。
     */
    public Object initPlugin(int type) {
        String className = getClassName(type);
        return className == null ? null : newPlugin(className, true);
    }

    /**
     * 用无参构造方法创建插件；未配置或创建失败返回 null。
     */
    public Object initPluginWithoutActivity(int type) {
        String className = getClassName(type);
        return className == null ? null : newPlugin(className, false);
    }

    /**
     * Ignores the configured table; the class name is used as given.
     */
    public Object initPluginWithoutActivity(String className) {
        return newPlugin(className, false);
    }

    private String getClassName(int type) {
        String className = supportedPlugins.get(type);
        if (className == null) {
            LogUtil.i("plugin " + type + " is not configured");
        }
        return className;
    }

    private Object newPlugin(String className, boolean withActivity) {
        try {
            Class<?> clazz = Class.forName(className);
            if (withActivity) {
                // Needs a constructor whose parameter type is exactly Activity. A constructor
                // taking Context or an Activity subclass is not found, and the method returns
                // null.
                return clazz.getDeclaredConstructor(Activity.class).newInstance(GrSDK.getInstance().getContext());
            }
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // An unknown class, a missing constructor and an exception inside the constructor all
            // end here with only an info log. The caller sees null in every case.
            LogUtil.i("init plugin " + className + " failed:" + e);
            return null;
        }
    }
}
