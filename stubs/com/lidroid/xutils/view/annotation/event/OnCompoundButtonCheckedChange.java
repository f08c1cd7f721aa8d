/* Stand-in for xUtils 2's @OnCompoundButtonCheckedChange (see com.lidroid.xutils.ViewUtils): the method handles a checked change of the buttons with these ids. */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnCompoundButtonCheckedChange {
	int[] value();
}
