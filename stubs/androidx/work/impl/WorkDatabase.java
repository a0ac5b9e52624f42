// Stands for WorkManager's WorkDatabase with its generated _Impl: the work tables (open-helper kind 7) the DAOs in app/work/database query.
package androidx.work.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import a1.b_2;
import a1.m_2;
import a1.x_2;
import a1.z_2;
import e1.c_2;
import e1.d_2;
import e1.f_2;
import q1.c0_2;

public class WorkDatabase extends x_2 {
    /** The in-memory database WorkManager opens for tests, with main-thread queries allowed. */
    public static WorkDatabase create(Context context) {
        WorkDatabase database = new WorkDatabase();
        database.init(new b_2(context, null, new e1.e_2(), true, true));
        return database;
    }

    @Override
    public f_2 f(b_2 config) {
        c_2 builder = d_2.a(config.a);
        builder.b = config.b;
        builder.c = new z_2(config, new c0_2(this, 16, 7), "", "");
        return config.c.d(builder.a());
    }

    @Override
    public m_2 e() {
        return new m_2(this, new HashMap(), new HashMap(), "Dependency", "WorkSpec", "WorkTag", "SystemIdInfo",
                "WorkName", "WorkProgress", "Preference");
    }

    @Override
    public List h(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public Set j() {
        return new HashSet();
    }

    @Override
    public Map k() {
        return new HashMap();
    }
}
