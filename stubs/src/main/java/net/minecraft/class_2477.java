/*
 * Stand-in for Minecraft's Language (class_2477). The language code is a setting: the system
 * property standin.lang, en_us by default, or select(code). Every assets/<namespace>/lang/<code>.json
 * on the class path is read.
 */
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class class_2477 {
    private static class_2477 instance = load(System.getProperty("standin.lang", "en_us"));
    private final Map<String, String> entries;

    private class_2477(Map<String, String> entries) {
        this.entries = entries;
    }

    public static class_2477 method_10517() { return instance; }

    /** Host side: switches every later lookup to the given language code. */
    public static void select(String code) { instance = load(code); }

    public String method_48307(String key, String fallback) { return entries.getOrDefault(key, fallback); }

    /**
     * Only the chosen code is read here, so a key that is missing from it falls back to the
     * caller's fallback text, while Minecraft loads en_us beneath the selected language so English
     * fills such gaps.
     */
    private static class_2477 load(String code) {
        Map<String, String> entries = new HashMap<>();
        try {
            for (URL root : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                URI uri = root.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                        read(jar.getPath("/assets"), code, entries);
                    }
                } else read(Path.of(uri), code, entries);
            }
        } catch (IOException | URISyntaxException error) {
            throw new IllegalStateException("Cannot read language " + code, error);
        }
        return new class_2477(entries);
    }

    private static void read(Path assets, String code, Map<String, String> entries) throws IOException {
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path file : namespaces.map(ns -> ns.resolve("lang/" + code + ".json")).filter(Files::exists).toList())
                JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                        .forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (UncheckedIOException error) {
            throw error.getCause();
        }
    }
}
