/*
 * One class holds an integer selector and two untyped slots, and each interface method casts the
 * slots to the types its operation needs, so the slot contents must match the selector or a
 * ClassCastException follows. The consumer path chains two consumers or feeds a function result
 * into a consumer, get() applies a function to a supplier's value, and render captures a table
 * cell's rendered text.
 */
package org.apache.commons.io.function;

import com.vladsch.flexmark.ext.tables.TableCell;
import com.vladsch.flexmark.formatter.MarkdownWriter;
import com.vladsch.flexmark.formatter.MergeContextConsumer;
import com.vladsch.flexmark.formatter.NodeFormatterContext;
import com.vladsch.flexmark.formatter.NodeRepositoryFormatter;
import com.vladsch.flexmark.formatter.TranslatingSpanRender;
import com.vladsch.flexmark.formatter.TranslationContext;
import com.vladsch.flexmark.util.ast.Document;
import com.vladsch.flexmark.util.ast.NodeRepository;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Shared implementation of several functional interfaces; {@link #classId} selects the wrapped operation.
 */
public final class IOConsumerLambda implements TranslatingSpanRender, MergeContextConsumer, IOConsumer, IOSupplier {
    // Selects which wrapped operation this instance performs.
    public final int classId;
    public final Object first;
    public final Object second;

    public IOConsumerLambda(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Puts the consumer in first and the function in second, the order the default branch of
     * accept(Object) reads them, so accept(x) calls consumer.accept(function.apply(x)).
     */
    public IOConsumerLambda(IOFunction function, IOConsumer consumer) {
        this.classId = 6;
        this.second = function;
        this.first = consumer;
    }

    @Override // com.vladsch.flexmark.formatter.MergeContextConsumer
    public final void accept(TranslationContext translationContext, Document document, int i) {
        // The int argument is ignored; first must be the formatter and second the repository
        // passed on to the static helper.
        NodeRepositoryFormatter.$r8$lambda$5Ie4_T1oUADgB09fyzbI_BVtMWQ((NodeRepositoryFormatter) this.first, (NodeRepository) this.second, translationContext, document);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        int i = this.classId;
        Object secondVal = this.second;
        Object firstVal = this.first;
        // Selector 3 reads second as a plain Supplier and any other value reads it as an
        // IOSupplier; in both cases the supplier runs before the function in first is applied.
        switch (i) {
            case 3:
                IOFunction iOFunction = (IOFunction) firstVal;
                return iOFunction.apply(((Supplier) secondVal).get());
            default:
                IOFunction iOFunction2 = (IOFunction) firstVal;
                return iOFunction2.apply(((IOSupplier) secondVal).get());
        }
    }

    @Override // com.vladsch.flexmark.formatter.TranslatingSpanRender
    public final void render(NodeFormatterContext nodeFormatterContext, MarkdownWriter markdownWriter) {
        TableCell tableCell = (TableCell) this.first;
        String[] strArr = (String[]) this.second;
        // Children are rendered before the writer is read so its text holds the cell's output,
        // which leaves through element 0, so the array needs at least one element.
        nodeFormatterContext.renderChildren(tableCell);
        strArr[0] = markdownWriter.toString(-1, -1);
    }

    public final IOConsumer andThen(IOConsumer iOConsumer) {
        // Every branch calls the same default, giving a consumer that runs this accept and then
        // the argument's; a null argument throws NullPointerException.
        switch (this.classId) {
            case 0:
                return IOConsumer.super.andThen(iOConsumer);
            case 4:
                return IOConsumer.super.andThen(iOConsumer);
            default:
                return IOConsumer.super.andThen(iOConsumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        int i = this.classId;
        Object secondVal = this.second;
        Object firstVal = this.first;
        switch (i) {
            case 0:
                IOConsumer iOConsumer = (IOConsumer) firstVal;
                IOConsumer iOConsumer2 = (IOConsumer) secondVal;
                // If the first consumer throws, the second is skipped.
                iOConsumer.accept(obj);
                iOConsumer2.accept(obj);
                return;
            case 4:
                IOFunction iOFunction = (IOFunction) firstVal;
                ((Consumer) secondVal).accept(iOFunction.apply(obj));
                return;
            default:
                IOFunction iOFunction2 = (IOFunction) secondVal;
                ((IOConsumer) firstVal).accept(iOFunction2.apply(obj));
                return;
        }
    }
}
