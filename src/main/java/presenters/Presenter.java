package presenters;

/**
 * What a presenter provider hands out.
 */
public interface Presenter {
}
