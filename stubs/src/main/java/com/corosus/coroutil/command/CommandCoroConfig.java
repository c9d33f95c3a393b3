/* Stand-in for coroutil's config command: setting a config value and the feedback it sends. */
package com.corosus.coroutil.command;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5250;
import net.minecraft.class_2561;

public class CommandCoroConfig {
    private final Map<String, String> values = new HashMap<>();

    public class_5250 set(String key, String value) {
        if (key.isBlank()) return class_2561.method_43470("Unknown config key");
        values.put(key, value);
        return class_2561.method_43470("Set " + key + " to " + value);
    }
}
