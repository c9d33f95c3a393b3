/*
 * Stand-in for Radical Cobblemon Trainers' battle validation: the error messages for a battle
 * between a primary actor and an opponent.
 */
package com.gitlab.srcmc.rctapi.api.battle;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2561;

public class BattleContextValidator {
    /**
     * An actor: its name, whether it is a player, its entity's name (null when none), whether that
     * entity is loaded and battling, and its team size.
     */
    public record Actor(String name, boolean player, String entity, boolean loaded, boolean battling, int team) {}

    public List<class_2561> validate(Actor primary, Actor opponent) {
        List<class_2561> errors = new ArrayList<>();
        if (!primary.player()) errors.add(class_2561.method_43470("Primary actor '" + primary.name() + "' is not a player"));
        for (Actor actor : List.of(primary, opponent)) {
            if (actor.entity() == null || !actor.loaded())
                errors.add(class_2561.method_43470(actor.name() + (actor.entity() == null
                        ? " is not attached to an entity" : " is too far away (not loaded)")));
            if (actor.team() < 1 || actor.team() > 6)
                errors.add(class_2561.method_43470("Team size must be between 1 and 6 (was " + actor.team() + ")"));
        }
        errors.addAll(Stream.of(primary, opponent)
                .filter(actor -> actor.entity() != null)
                .filter(actor -> actor.loaded())
                .filter(actor -> actor.battling())
                .map(actor -> actor.player()
                        ? class_2561.method_43470(actor.name() + " is already in a battle!")
                        : class_2561.method_43470(actor.entity() + " is already in a battle!"))
                .toList());
        return errors;
    }
}
