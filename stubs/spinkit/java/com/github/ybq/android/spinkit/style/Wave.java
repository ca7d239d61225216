package com.github.ybq.android.spinkit.style;

/**
 * Stand-in for SpinKit's Wave drawable (SpinKit is served by no registry here).
 * SignUpActivity only declares a field of this type, so the class has no members.
 */
public class Wave {
}
