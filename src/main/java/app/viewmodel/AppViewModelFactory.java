package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.t0_2;

import kr.torrivex.yhnews.YonhapApplication;
import kr.torrivex.yhnews.data.YNARoom;

import x8.h_2;

/**
 * ViewModel Factory - Application과 Room Database를 받아 SavedStateHandle과 함께 ViewModel을 생성
 */
public final class AppViewModelFactory extends e1_2 {

    public final YonhapApplication application;
    public final YNARoom.YNADatabase database;
    public AppViewModelFactory(YonhapApplication application, YNARoom.YNADatabase database) {
        this.application = application;
        this.database = database;
    }

    /**
     * clazz is ignored, and every call returns a new PushSettingsViewModel. The application comes
     * from the constructor, or else from extras under c1_2.d. A null database always throws
     * IllegalStateException.
     */
    @Override
    public final ViewModel b(Class clazz, q1.c_2 extras) {
        h_2.i(extras, "extras");
        YonhapApplication application = this.application;
        if (application == null) {
            Object intermediate = extras.a(c1_2.d);
            if (intermediate == null)
                throw new IllegalStateException("Required value was null.".toString());
            else
                application = (YonhapApplication) intermediate;
        }
        YNARoom.YNADatabase database = this.database;
        if (database == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            SavedStateHandle savedStateHandle = null;
            try {
                // If t0_2.b throws, a new empty SavedStateHandle is used in its place.
                savedStateHandle = t0_2.b(extras);
            } catch (Exception e) {
                savedStateHandle = new SavedStateHandle();
            }

            return new PushSettingsViewModel(application, database, savedStateHandle);
        }

    }
}
