// Stand-in for the SDK's handler that NameAndHandler pairs with a label; NameAndHandler calls no member of it.
package com.mirinix.realcashplaygames.LoginActivity;

public interface TargetHandler {
}
