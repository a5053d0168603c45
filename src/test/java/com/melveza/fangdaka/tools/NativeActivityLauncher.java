package com.melveza.fangdaka.tools;

import org.robolectric.annotation.GraphicsMode;

/** ActivityLauncher with native graphics, for a screenshot (launch.png); x86 only: Arm has no such library here. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeActivityLauncher extends ActivityLauncher {
}
