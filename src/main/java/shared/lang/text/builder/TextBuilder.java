package shared.lang.text.builder;

/** Builds a string from parts, as StringBuilder does. */
public final class TextBuilder {
    private final StringBuilder builder;

    private TextBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static TextBuilder start(String s) {
        return new TextBuilder(s);
    }

    public TextBuilder append(Object o) {
        builder.append(o);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
