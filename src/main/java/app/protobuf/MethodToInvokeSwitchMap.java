/*
 * Table that turns each MethodToInvoke constant's ordinal into a fixed case number from 1 to 7, so
 * a switch can use those numbers whatever order the protobuf runtime gives its enum.
 */
package app.protobuf;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class MethodToInvokeSwitchMap {
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;

    static {
        // Sized to the runtime enum's length; any constant not assigned below keeps 0.
        int[] switchMap = new int[MethodToInvoke.values().length];
        // The local and the field hold the same array, so writes through either fill one table.
        $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = switchMap;
        // Each assignment has its own try, so a constant missing from the runtime enum raises
        // NoSuchFieldError and skips only that entry.
        try {
            switchMap[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
