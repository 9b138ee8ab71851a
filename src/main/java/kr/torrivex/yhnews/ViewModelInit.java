package kr.torrivex.yhnews;

import app.viewmodel.AppViewModelFactory;
import app.viewmodel.PushSettingsViewModel;
import kr.torrivex.yhnews.data.YNARoom;

/**
 * Gets the push settings view model from the application's own store, keyed by class name.
 * Repeated calls ask that store for the same key.
 */
public final class ViewModelInit extends vb.k_2 implements ub.a_2 {
    public final YonhapApplication application;

    public ViewModelInit(YonhapApplication yonhapApplication) {
        super(0);
        this.application = yonhapApplication;
    }

    @Override
    public final Object b() {
        AppViewModelFactory appViewModelFactory = new AppViewModelFactory(application, (YNARoom.YNADatabase) application.sharedDataLazy.getValue());
        androidx.lifecycle.f1_2 store = application.getViewModelStore();
        q1.c_2 viewModelCreationExtras;
        // Only an application that implements this interface supplies its own creation extras.
        // Otherwise a fixed fallback is passed.
        if ((Object) application instanceof androidx.lifecycle.i_2) {
            viewModelCreationExtras = ((androidx.lifecycle.i_2) (Object) application).getDefaultViewModelCreationExtras();
        } else {
            viewModelCreationExtras = q1.a_2.b;
        }
        x8.h_2.i(store, "store");
        x8.h_2.i(viewModelCreationExtras, "defaultCreationExtras");
        h.c_2 provider = new h.c_2(store, appViewModelFactory, viewModelCreationExtras);
        bc.c_2 modelClass = s8.a_2.U(PushSettingsViewModel.class);
        x8.h_2.i(modelClass, "modelClass");
        String name = modelClass.a();
        // A class with no name cannot form the store key, so it is rejected before the provider is
        // asked.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        // The key is the default-key prefix followed by the class name. A different key would make
        // the store hold a second instance.
        return (PushSettingsViewModel) provider.G(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
    }
}
