/*
 * Creates a PushSettingsViewModel for a ViewModelProvider from a stored application and database.
 * The application may come from the constructor or, when that is null, from the creation extras;
 * the database has no fallback. Saved state is rebuilt from the extras when possible.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kr.torrivex.yhnews.YonhapApplication;
import kr.torrivex.yhnews.data.YNARoom;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel Factory - Application과 Room Database를 받아 SavedStateHandle과 함께 ViewModel을 생성
 */
public final class AppViewModelFactory implements ViewModelProvider.Factory {

    /**
     * May be null; create then reads the application from the extras instead.
     */
    public final YonhapApplication application;
    /**
     * There is no fallback for this one, so a factory built with null here fails on every create
     * call.
     */
    public final YNARoom.YNADatabase database;
    public AppViewModelFactory(YonhapApplication application, YNARoom.YNADatabase database) {
        this.application = application;
        this.database = database;
    }

    /**
     * clazz is ignored, and every call returns a new PushSettingsViewModel. The application comes
     * from the constructor, or else from extras under APPLICATION_KEY. A null database always throws
     * IllegalStateException.
     */
    @Override
    public final ViewModel create(Class clazz, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        YonhapApplication application = this.application;
        if (application == null) {
            Object intermediate = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
            if (intermediate == null)
                throw new IllegalStateException("Required value was null.".toString());
            else
                application = (YonhapApplication) intermediate;
        }
        YNARoom.YNADatabase database = this.database;
        if (database == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            // If building the handle from the extras throws, an empty handle stands in, so the
            // view model is still created but starts with no restored state.
            SavedStateHandle savedStateHandle = null;
            try {
                savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
            } catch (Exception e) {
                savedStateHandle = new SavedStateHandle();
            }

            return new PushSettingsViewModel(application, database, savedStateHandle);
        }

    }
}
