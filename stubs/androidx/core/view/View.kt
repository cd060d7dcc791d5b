// Stand-in for AndroidX core-ktx view extensions: View.isVisible (VISIBLE, else GONE) and
// ViewGroup.children (the child views in order).
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View
import android.view.ViewGroup

/** True when the view is VISIBLE; setting false makes it GONE. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** The group's child views, first to last. */
val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = object : MutableIterator<View> {
            private var index = 0

            override fun hasNext(): Boolean = index < childCount

            override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

            override fun remove() = removeViewAt(--index)
        }
    }
