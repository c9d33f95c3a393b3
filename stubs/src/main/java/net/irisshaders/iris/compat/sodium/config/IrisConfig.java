/* Stand-in for Iris' Sodium options page: the shader pack button and its count line. */
package net.irisshaders.iris.compat.sodium.config;

public class IrisConfig {
    public String shaderPacksButton() { return "Shader Packs..."; }

    public String shaderPackCount(int count) { return count + " shader packs found"; }
}
