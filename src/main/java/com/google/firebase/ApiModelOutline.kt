/*
 * Each JVM-static function passes its arguments straight to a view property, an autofill callback
 * or Collection.spliterator and returns that result unchanged; the object keeps no state, so calls
 * need no particular order.
 */
package com.google.firebase

import android.view.View
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.textfield.TextInputLayout
import java.util.Spliterator

object ApiModelOutline {
    // Static wrappers that forward to framework view and collection methods
    @JvmStatic
    fun getRootWindowInsets(layout: View): WindowInsets?{
        // Android returns null here while the view is not attached to a window.
        return layout.rootWindowInsets
    }

    @JvmStatic
    fun getAutofillId(view: TextInputLayout): AutofillId?{
        return view.autofillId
    }


    @JvmStatic
    fun onProvideAutofillStructure(view: TextInputLayout, structure: ViewStructure, flags: Int){
        // The caller's flags are passed through without checking.
        view.onProvideAutofillStructure(structure,flags)
    }


    @JvmStatic
    fun onProvideAutofillVirtualStructure(view: TextInputLayout, structure: ViewStructure, flags:Int){
        view.onProvideAutofillVirtualStructure(structure,flags)
    }


    @JvmStatic
    fun toSpliterator(collectionVariable: Collection<*>): Spliterator<*> {
        // The star projection drops the element type, so callers get an untyped Spliterator.
        return collectionVariable.spliterator()
    }


}
