/*
 * Process-wide list of dislike dialogs, reached through getInstance; add ignores a dialog that is
 * already present, so each one appears at most once, and remove drops it.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import java.util.ArrayList;
import java.util.List;

/**
 * The dislike popups that are showing.
 */
public class DislikeDialogRegistry {

    private static final DislikeDialogRegistry INSTANCE = new DislikeDialogRegistry();

    private final List<DislikeDialog> dialogs = new ArrayList<>();

    public static DislikeDialogRegistry getInstance() {
        return INSTANCE;
    }

    public void add(DislikeDialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public void remove(DislikeDialog dialog) {
        dialogs.remove(dialog);
    }
}
