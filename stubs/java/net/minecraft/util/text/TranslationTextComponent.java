// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.TranslationTextComponent: the key is looked
// up in the loaded language files, "%s" and "%1$s" take the arguments, "%%" is a percent sign.
package net.minecraft.util.text;

import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationTextComponent extends TextComponent {
    /**
     * Only %s and %% are matched, so other specifiers such as %d stay as literal text, where the
     * game rejects them as an unsupported format.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String func_150268_i() {
        return key;
    }

    @Override
    protected void visitSelf(Style style, BiConsumer<Style, String> out) {
        String template = LanguageMap.get(key);
        Matcher m = ARG.matcher(template);
        int last = 0;
        int next = 0;
        while (m.find()) {
            if (m.start() > last) out.accept(style, template.substring(last, m.start()));
            last = m.end();
            if (m.group(2).equals("%")) {
                out.accept(style, "%");
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // An index past the arguments prints "null" here, where the game treats it as a format
            // error.
            Object arg = index < args.length ? args[index] : null;
            if (arg instanceof TextComponent) ((TextComponent) arg).visit(style, out);
            else if (arg instanceof ITextComponent) ((ITextComponent) arg).visit(out);
            else out.accept(style, String.valueOf(arg));
        }
        if (last < template.length()) out.accept(style, template.substring(last));
    }

    @Override
    protected TextComponent plainCopy() {
        return new TranslationTextComponent(key, args);
    }
}
