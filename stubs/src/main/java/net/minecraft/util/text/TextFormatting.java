// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), WHITE('f');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    /** The formatting code as the client reads it: '§' and the code. */
    @Override
    public String toString() {
        return "§" + code;
    }
}
