package app.di;

// Fragment-level component
public abstract class AppFragmentComponent implements dc.a_2.b_2, gc.a_2, qf.b_2 {}
