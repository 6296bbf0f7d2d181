/*
 * Represents terminal reactive signals as plain objects: the COMPLETE constant marks completion,
 * and ErrorNotification wraps a Throwable. Two ErrorNotifications are equal when their throwables
 * are the same object or are equal.
 */
package reactive.internal;

import java.io.Serializable;

public enum NotificationLite {
    COMPLETE;

    /**
     * Wraps the {@link Throwable} of an error notification.
     */
    public static final class ErrorNotification implements Serializable {

        private static final long serialVersionUID = -8759979445933046293L;
        public final Throwable e;

        public ErrorNotification(Throwable e) {
            this.e = e;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ErrorNotification) {
                ErrorNotification n = (ErrorNotification) obj;
                // Two notifications whose e is null also compare equal.
                return e == n.e || (e != null && e.equals(n.e));
            }
            return false;
        }

        @Override
        public int hashCode() {
            return e.hashCode();
        }

        @Override
        public String toString() {
            return "NotificationLite.Error[" + e + "]";
        }
    }

    @Override
    public String toString() {
    return "NotificationLite.Complete";
}
}
