// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.command;

/** A command's failure: a message or translation key, and its arguments. */
public class CommandException extends Exception {
    private final Object[] errorObjects;

    public CommandException(String message, Object... objects) {
        super(message);
        this.errorObjects = objects;
    }

    /** getErrorObjects */
    public Object[] func_74844_a() {
        return errorObjects;
    }
}
