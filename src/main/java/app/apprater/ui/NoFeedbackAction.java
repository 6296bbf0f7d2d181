package app.apprater.ui;

import je.l_2;

import net.zalrenor.appRater.AppRater;

import zd.m_2;

public final class NoFeedbackAction extends ke.i_2 implements je.a_2 {
    public final AppRater rater;

    public NoFeedbackAction(AppRater rater) {
        super(0);
        this.rater = rater;
    }

    @Override
    public Object a() {
        // Only reports the choice; -1 was already stored when this dialog was shown.
        l_2 onFeedback = rater.onFeedback;
        if (onFeedback != null) {
            onFeedback.f("User says the app is useless + don't want to feedback");
        }
        return m_2.a;
    }
}
