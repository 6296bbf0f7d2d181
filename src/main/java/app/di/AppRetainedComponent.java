package app.di;

// Component that builds the activity-level components
public abstract class AppRetainedComponent implements bc.a_2, ec.a_2.a_3, gc.a_2 {}
