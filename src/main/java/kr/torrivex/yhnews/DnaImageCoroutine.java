/*
 * Shows the user's DNA thumbnail and name on the settings screen from a CDPUserDNAModel. create
 * copies the binding, model and Setting into a new instance for each continuation. invoke builds
 * one, runs invokeSuspend to completion and returns Unit. The thumbnail is made visible before
 * Glide loads into it, with the Glide request scoped to the Setting object.
 */
package kr.torrivex.yhnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.coroutines.Continuation;

import app.binding.SettingsBaseBinding;
import kr.torrivex.yhnews.model.CDPUserDNAModel;

/**
 * Coroutine body that fills tvUserInfoThumb and settingTvUserDesc from the user's DNA segment.
 */
public final class DnaImageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsBaseBinding binding;
    public final CDPUserDNAModel model;
    public final Setting setting;

    public DnaImageCoroutine(SettingsBaseBinding binding, CDPUserDNAModel model, Setting setting, Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
        this.model = model;
        this.setting = setting;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DnaImageCoroutine coroutine = (DnaImageCoroutine) create(scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CDPUserDNAModel cdpUserDnaModel = this.model;
        Setting setting = this.setting;
        return new DnaImageCoroutine(this.binding, cdpUserDnaModel, setting, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the resumed result carries an exception, so nothing is
        // bound after a failure.
        kotlin.ResultKt.throwOnFailure(result);
        SettingsBaseBinding settingBinding = this.binding;
        ImageView imageView = settingBinding.tvUserInfoThumb;
        // Visibility is set only when it differs, so an already visible thumbnail is left alone.
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
        Setting setting = this.setting;
        com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(setting);
        CDPUserDNAModel cdpUserDnaModel = this.model;
        CDPUserDNAModel.Segment segment = cdpUserDnaModel.getSegment();
        // With no segment, null is passed to Glide instead of the request being skipped.
        requests.load(segment != null ? segment.getDnaImage() : null).into(imageView);
        TextView textView = settingBinding.settingTvUserDesc;
        CDPUserDNAModel.Segment segment2 = cdpUserDnaModel.getSegment();
        String dnaName = segment2 != null ? segment2.getDnaName() : null;
        // A missing segment or name sets the text to "" rather than leaving an earlier description
        // in place.
        if (dnaName == null) {
            dnaName = "";
        }
        textView.setText(dnaName);
        return kotlin.Unit.INSTANCE;
    }
}
