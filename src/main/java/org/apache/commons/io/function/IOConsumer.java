package org.apache.commons.io.function;

import java.io.IOException;
import java.util.Objects;

/**
 * Similar to {@link java.util.function.Consumer} but defines {@link #accept} to throw {@link IOException}.
 * <p>
 * This is a {@link FunctionalInterface} whose functional method is {@link #accept(Object)}.
 *
 * @param <T> the type of the input to the operation.
 * @see java.util.function.Consumer
 */
@FunctionalInterface
public interface IOConsumer<T> {

    /**
     * Consumes nothing by default.
     */
    IOConsumer<?> NOOP_IO_CONSUMER = t -> { /* noop */ };

    /**
     * Create a no-op singleton.
     *
     * @param <T> the input type
     * @return a NOOP.
     */
    @SuppressWarnings("unchecked")
    static <T> IOConsumer<T> noop() {
        // One shared instance serves every type argument; the unchecked cast cannot fail at use
        // because the lambda never touches its argument.
        return (IOConsumer<T>) NOOP_IO_CONSUMER;
    }

    /**
     * Returns a composed {@code IOConsumer} that performs, in sequence, this operation followed by the {@code after} operation. If performing either operation throws
     * an exception, it is relayed to the caller of the composed operation. If performing this operation throws an exception, the {@code after} operation will not be
     * performed.
     *
     * @param after the operation to perform after this operation.
     * @return a composed {@code IOConsumer} that performs in sequence this operation followed by the {@code after} operation.
     * @throws NullPointerException if {@code after} is null.
     */
    default IOConsumer<T> andThen(final IOConsumer<? super T> after) {
        // Checked here so a null after fails when andThen is called rather than later when the
        // composed consumer runs.
        Objects.requireNonNull(after, "after");
        return t -> {
            // If this throws, after is skipped and the exception reaches the caller.
            accept(t);
            after.accept(t);
        };
    }

    /**
     * Performs this operation on the given argument.
     *
     * @param t  the input argument.
     * @throws IOException if an exception is thrown during the accept method.
     */
    void accept(T t) throws IOException;

}
