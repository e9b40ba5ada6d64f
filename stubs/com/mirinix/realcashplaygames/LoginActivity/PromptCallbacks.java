// Stand-in for the push SDK's permission prompt callbacks: complete records how the prompt ended,
// whether the user answered it and its result.
package com.mirinix.realcashplaygames.LoginActivity;

public class PromptCallbacks {
    public static boolean answered;
    public static PermissionPrompt.Result result;

    public static void complete(boolean answered, PermissionPrompt.Result result) {
        PromptCallbacks.answered = answered;
        PromptCallbacks.result = result;
    }
}
