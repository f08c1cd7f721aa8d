/*
 * Stand-in for xUtils 2's ViewUtils (com.lidroid.xutils, not served by a registry): inject(activity)
 * sets the @ContentView layout, fills the @ViewInject fields and binds the @OnClick, @OnItemClick and
 * @OnCompoundButtonCheckedChange methods to the views with those ids.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		Class<?> cls = activity.getClass();
		ContentView content = cls.getAnnotation(ContentView.class);
		if (content != null) {
			activity.setContentView(content.value());
		}
		try {
			for (Field field : cls.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					field.setAccessible(true);
					// In this stub, an id missing from the layout sets the field to null, and an
					// access failure throws. xUtils 2 leaves the field alone when the view isn't
					// found and logs errors rather than throwing.
					field.set(activity, activity.findViewById(inject.value()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		for (Method method : cls.getDeclaredMethods()) {
			method.setAccessible(true);
			OnClick click = method.getAnnotation(OnClick.class);
			OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
			OnCompoundButtonCheckedChange checked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
			for (int id : click != null ? click.value() : new int[0]) {
				// Here a handler id that isn't in the layout makes this line throw
				// NullPointerException. xUtils 2 logs such errors instead.
				activity.findViewById(id).setOnClickListener(v -> call(method, activity, v));
			}
			for (int id : itemClick != null ? itemClick.value() : new int[0]) {
				((AdapterView<?>) activity.findViewById(id)).setOnItemClickListener(
						(parent, view, position, rowId) -> call(method, activity, parent, view, position, rowId));
			}
			for (int id : checked != null ? checked.value() : new int[0]) {
				((CompoundButton) activity.findViewById(id)).setOnCheckedChangeListener(
						(button, isChecked) -> call(method, activity, button, isChecked));
			}
		}
	}

	private static void call(Method method, Object target, Object... args) {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
