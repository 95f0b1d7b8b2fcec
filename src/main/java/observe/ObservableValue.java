package observe;

/**
 * A value that several holders share.
 */
public class ObservableValue<T> {
}
