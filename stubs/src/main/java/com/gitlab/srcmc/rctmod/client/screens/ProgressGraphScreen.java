/*
 * Stand-in for Radical Cobblemon Trainers' progress graph screen: a title, and the graph image or
 * the message of why it could not be drawn.
 */
package com.gitlab.srcmc.rctmod.client.screens;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ProgressGraphScreen extends class_437 {
    private final List<String> trainers;
    private String image;
    private class_2561 error;

    public ProgressGraphScreen(List<String> trainers) {
        super(class_2561.method_43470("Trainer Progress"));
        this.trainers = trainers;
        updateImage();
    }

    public void updateImage() {
        Supplier<String> render = () -> String.join(" -> ", trainers);
        Consumer<String> show = graph -> this.image = graph;
        Function<RuntimeException, class_2561> fail = failure -> {
            this.image = null;
            return class_2561.method_43470("Failed to render graph: " + failure.getMessage());
        };
        try {
            if (trainers.isEmpty()) throw new IllegalStateException("no trainers defeated yet");
            show.accept(render.get());
        } catch (RuntimeException failure) {
            error = fail.apply(failure);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51433(field_22793, field_22785.getString(), 10, 10, 0xFFFFFFFF, false);
        context.method_51433(field_22793, image != null ? image : error.getString(), 10, 30, 0xFFFFFFFF, false);
    }
}
