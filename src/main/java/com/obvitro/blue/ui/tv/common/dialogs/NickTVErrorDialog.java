/*
 * Holds the extra settings of a TV error dialog, copied once from its builder when build passes
 * the builder to the constructor. These are a message resource, optional confirm and dismiss
 * button resources, whether back press finishes the activity, and an optional error reporter type.
 */
package com.obvitro.blue.ui.tv.common.dialogs;

import com.google.common.base.Optional;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogId;

public class NickTVErrorDialog extends NickDialog {

    private final int messageId;
    private final int confirmButtonId;
    private final int dismissButtonId;
    private final boolean finishActivityOnBackPressed;
    private final Optional<ErrorReporter.Type> errType;

    protected NickTVErrorDialog(NickDialogId id, Builder builder) {
        super(id, builder);
        this.messageId = builder.messageId;
        this.confirmButtonId = builder.confirmButtonId;
        this.dismissButtonId = builder.dismissButtonId;
        this.finishActivityOnBackPressed = builder.finishActivityOnBackPressed;
        // Wraps a possibly null type; when errorType was never called, getErrorType returns an
        // absent Optional rather than null.
        this.errType = Optional.fromNullable(builder.errType);
    }

    public int getMessageId() {
        return messageId;
    }

    public int getConfirmButtonId() {
        return confirmButtonId;
    }

    public int getDismissButtonId() {
        return dismissButtonId;
    }

    public Optional<ErrorReporter.Type> getErrorType() {
        return errType;
    }

    public boolean hasConfirmButton() {
        // A button counts as present only for a positive resource id, and an unset id stays 0. For
        // example, a spec that sets only a dismiss id yields false here and true in
        // hasDismissButton.
        return confirmButtonId > 0;
    }

    public boolean hasDismissButton() {
        return dismissButtonId > 0;
    }

    public boolean isFinishingActivityOnBackPressed() {
        return finishActivityOnBackPressed;
    }

    public static class Builder extends NickDialog.Builder {
        private int messageId;
        private int confirmButtonId;
        private int dismissButtonId;
        private boolean finishActivityOnBackPressed;
        private ErrorReporter.Type errType;

        /**
         * The setters are package-private and return this for chaining, so only code in this
         * package can configure these fields.
         */
        Builder messageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        Builder confirmButtonId(int confirmButtonId) {
            this.confirmButtonId = confirmButtonId;
            return this;
        }

        Builder dismissButtonId(int dismissButtonId) {
            this.dismissButtonId = dismissButtonId;
            return this;
        }

        Builder finishActivityOnBackPressed(boolean finishActivityOnBackPressed) {
            this.finishActivityOnBackPressed = finishActivityOnBackPressed;
            return this;
        }

        Builder errorType(ErrorReporter.Type errType) {
            this.errType = errType;
            return this;
        }

        @Override
        public NickTVErrorDialog build(NickDialogId id) {
            return new NickTVErrorDialog(id, this);
        }
    }
}
