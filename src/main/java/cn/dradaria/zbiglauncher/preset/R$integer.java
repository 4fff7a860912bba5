/*
 * Holds three integer resource ids as inlined compile-time constants; their values descend from
 * 2131361794 as the names ascend.
 */
package cn.dradaria.zbiglauncher.preset;

public final class R$integer
{
    public static final int default_circle_indicator_orientation = 2131361794;
    public static final int help_message_word_size = 2131361793;
    public static final int zbiglauncher_default_screen_size = 2131361792;

    public R$integer()
    {
    }
}
