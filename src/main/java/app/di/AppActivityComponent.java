package app.di;

import app.groupupdate.GroupUpdatingInjector;

import dropbox.backup.s_2;

// Activity-level component that provides the activity injectors
public abstract class AppActivityComponent implements dc.a_2.a_3, ec.e_2.a_2, gc.a_2, ff.a_2, gf.k_2, hf.b_2, if_.a_2, kf.a_2, lf.a_2,
        mf.a_2, nf.a_2, of.a_2, pf.a_2, s_2, sf.a_2, tf.a_2, uf.a_2, wf.a_2, GroupUpdatingInjector, zf.b_2, ag.c_2, bg.d_2, dg.e_2,
        eg.b_2, gg.c_2, ig.e_2 {}
