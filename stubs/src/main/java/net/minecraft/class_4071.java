/* Stand-in for Minecraft's Overlay (class_4071), such as the resource reload overlay. */
package net.minecraft;

public abstract class class_4071 {}
