/*
 * Exposes the shared AlertDialogs.INSTANCE through a static field.
 */
package app.consent;

public abstract class NoticeDialogHolder {
    public static final AlertDialogs instance = AlertDialogs.INSTANCE;
}
