package per.goweii.actionbarex.listener;

/**
 * Stand-in for ActionBarEx's OnRightTextClickListener (per.goweii:actionbarex, not served by any
 * registry here): called when the bar's right text is tapped.
 */
public interface OnRightTextClickListener {
    void onClick();
}
