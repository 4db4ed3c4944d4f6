/*
 * Wires the app's objects as a chain of nested graphs, each a private class that keeps references
 * to the graphs above it and calls their factory methods. AppComponent.builder() takes the
 * application-context module and yields AppComponentImpl, which hands out builders for a service
 * graph and an activity-retained graph. The activity-retained graph builds per-activity graphs,
 * and an activity graph builds the graph from ViewModelComponentBuilder, one graph per View and
 * one per Fragment. Shared objects sit behind numbered provider fields assigned once in each
 * graph's constructor and read through get(). Most factory methods call new, so each call yields a
 * separate instance.
 */
package app.injection;

import Ki.P_2;
import Ki.T_2;
import Ki.U_2;
import Ki.V_2;

import Lm.E_2;

import Nd.q_2;
import Nd.r_2;
import Nd.s;
import Nd.t_2;
import Nd.u_2;

import Nk.x_2;

import Sk.z_2;

import android.app.Activity;
import android.app.Service;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.L_2;

import com.google.common.collect.B_2;
import com.google.common.collect.C_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valraro.ajax.app.activity.InjectActivity;
import com.valraro.ajax.app.application.App;
import com.valraro.ajax.app.push.service.AjaxMessagingService;
import com.valraro.ajax.data.component.room.AppDatabase;
import com.valraro.ajax.radio.PlaybackService;
import com.valraro.ajax.ui.compose.screens.main.screen.MainScreenFragment;
import com.valraro.ajax.ui.xml.language.KeyButton;
import com.valraro.ajax.ui.xml.language.KeyTextInputLayout;
import com.valraro.ajax.ui.xml.language.KeyTextView;
import com.valraro.ajax.ui.xml.onboarding.LoginFragment;
import com.valraro.ajax.ui.xml.onboarding.OnboardingFragment;
import com.valraro.ajax.ui.xml.onboarding.registration.RegisterFragment;
import com.valraro.ajax.ui.xml.splash.SplashFragment;
import com.valraro.ajax.ui.xml.tickets.main.TicketsOverviewFragment;

import ticket2.w_2;

import java.util.Map;
import java.util.Set;

import mn.y_2;

import app.verification.complete.v_2;

import eltazo.A_2;

/**
 * Exposes only the static builder(); every graph class and every other builder is private and
 * nested, so code outside can reach a graph only by starting from builder() and following the
 * builders each graph returns.
 */
public abstract class AppComponent {
    /**
     * Each call returns a new builder, and each build() on it creates an independent
     * AppComponentImpl with its own set of provider fields, so two builders never share
     * provider-held objects.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the single application-context module the top-level graph needs; the private
     * constructor means instances come only from AppComponent.builder().
     */
    public static final class AppComponentBuilder {
        /**
         * Holds null until applicationContextModule(...) is called; build() reads it as it stands,
         * so the setter must run first for the graph to receive a module.
         */
        private so.a_2 applicationContextModule;

        /**
         * Stores whatever uo.c_2.b returns for the given module and returns this, so the call can
         * be chained directly into build().
         */
        public AppComponentBuilder applicationContextModule(so.a_2 module) {
            applicationContextModule = (so.a_2) uo.c_2.b(module);
            return this;
        }

        /**
         * Passes the stored module and so.a_2.class to uo.c_2.a before constructing, then hands
         * the module to AppComponentImpl, whose constructor assigns all fourteen provider fields.
         */
        public app.injection.f_2 build() {
            uo.c_2.a(applicationContextModule, so.a_2.class);
            return new AppComponentImpl(applicationContextModule);
        }

        private AppComponentBuilder() {}
    }

    /**
     * Application-wide graph: plain factory methods construct objects on demand, while the
     * fourteen fields c to p hold providers whose get() builds the objects that many factories
     * share. Inner graphs keep a reference to this instance and call its package-private
     * factories, so everything they build can draw on the same provider-held objects.
     */
    private static final class AppComponentImpl extends app.injection.f_2 {
        /**
         * Provider fields assigned once in initialize() and read only through get(); each one is a
         * SingletonProvider tagged with an id from 0 to 13, passed through uo.a_2.c before being
         * stored.
         */
        uo.d_2 c;
        uo.d_2 d;
        uo.d_2 e;
        uo.d_2 f;
        uo.d_2 g;
        uo.d_2 h;
        uo.d_2 i;
        uo.d_2 j;
        uo.d_2 k;
        uo.d_2 l;
        uo.d_2 m;
        uo.d_2 n;
        uo.d_2 o;
        uo.d_2 p;
        /**
         * Handed to every SingletonProvider and to every builder this graph returns, which is how
         * nested graphs call back into this instance.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * The module given to AppComponentBuilder; every factory that needs the application
         * context reaches it through so.b_2.a on this field.
         */
        private final so.a_2 applicationContextModule;

        /**
         * Stores the module before initialize() runs, because provider ids 0, 4, 5 and 7 read it
         * back through the static accessor.
         */
        AppComponentImpl(so.a_2 module) {
            applicationContextModule = module;
            initialize(module);
        }

        /**
         * Field order differs from id order so that each provider field is assigned before any
         * provider whose get() reads it: d (id 2) and e (id 4) come before f (id 3), which reads
         * e, and f comes before g (id 1), which reads d and f. Moving a line can leave a field
         * null when a later get() reaches it.
         */
        private void initialize(so.a_2 module) {
            // Provider id 0, whose get() builds Lh.e_2 from the application context; d() returns
            // what this provider yields.
            c = uo.a_2.c(new SingletonProvider(appComponentImpl, 0));
            // Provider id 2, built from xc.d_2.a(); it is read by ids 1 and 4 and by R1(), P(),
            // T0(), c1(), s2() and u1().
            d = uo.a_2.c(new SingletonProvider(appComponentImpl, 2));
            e = uo.a_2.c(new SingletonProvider(appComponentImpl, 4));
            // Provider id 3 wraps e.get() in xc.f_2; it must follow e, since its get() reads e.
            f = uo.a_2.c(new SingletonProvider(appComponentImpl, 3));
            // Provider id 1 combines d and f into the xc.a_2 that most factory methods cast
            // g.get() to, so every object derived from g.get() traces back to d, e and f.
            g = uo.a_2.c(new SingletonProvider(appComponentImpl, 1));
            h = uo.a_2.c(new SingletonProvider(appComponentImpl, 5));
            i = uo.a_2.c(new SingletonProvider(appComponentImpl, 6));
            j = uo.a_2.c(new SingletonProvider(appComponentImpl, 7));
            k = uo.a_2.c(new SingletonProvider(appComponentImpl, 8));
            l = uo.a_2.c(new SingletonProvider(appComponentImpl, 9));
            m = uo.a_2.c(new SingletonProvider(appComponentImpl, 10));
            n = uo.a_2.c(new SingletonProvider(appComponentImpl, 11));
            o = uo.a_2.c(new SingletonProvider(appComponentImpl, 12));
            p = uo.a_2.c(new SingletonProvider(appComponentImpl, 13));
        }

        /**
         * Static accessor that SingletonProvider and the other graphs use to read the module from
         * a given AppComponentImpl.
         */
        static so.a_2 applicationContextModule(AppComponentImpl impl) {
            return impl.applicationContextModule;
        }

        /**
         * Combines the object held by provider n (id 11, itself built from g) with a fresh error
         * mapper from R1() and a new kc.a_2.
         */
        jc.c_2 A() {
            return new jc.c_2((jc.b_2) n.get(), R1(), new kc.a_2());
        }

        Tg.c_2 A0() {
            return new Tg.c_2(K());
        }

        /**
         * Builds Nd.l_2 from g() plus twelve freshly constructed helpers, so each call allocates
         * thirteen new collaborators before the result itself.
         */
        Nd.l_2 A1() {
            return new Nd.l_2(g(), new Jc.a_2(), new Nd.f_2(), new Nd.e_2(), new u_2(), new Nd.g_2(), new Nd.j_2(),
                    new r_2(), new q_2(), new Nd.h_2(), new s(), new Nd.m_2(), new t_2());
        }

        of.a_2 A2() {
            return nf.b_2.a((xc.a_2) g.get());
        }

        /**
         * Like the other methods that pass (xc.a_2) g.get() into a static a(...) call, this draws
         * on the one object held by provider g; for example B(), S0(), Y() and a1() all start from
         * that same g.get().
         */
        bc.a_2 B() {
            return ac.b_2.a((xc.a_2) g.get());
        }

        Tg.d_2 B0() {
            return new Tg.d_2(L1(), v0(), z0());
        }

        Qd.b_2 B1() {
            return Pd.c_2.a((xc.a_2) g.get());
        }

        lf.a_2 B2() {
            return new lf.a_2((uc.a_2) i.get());
        }

        /**
         * Assembles six collaborators, two of which come from g (B() and v2()); w2() builds from
         * the application context, so each call creates a separate hc.a_2.
         */
        cc.a_2 C() {
            return new cc.a_2(B(), v2(), R1(), new Zb.c_2(), D0(), w2());
        }

        Xg.a_2 C0() {
            return new Xg.a_2(V1());
        }

        Rd.b_2 C1() {
            return new Rd.b_2(B1(), R1(), new Nd.d_2(), new Nd.i_2());
        }

        pf.a_2 C2() {
            return new pf.a_2(A2(), R1(), D2(), B2());
        }

        nc.a_2 D() {
            return new nc.a_2(new nc.c_2(), new mc.a_2(), new mc.b_2());
        }

        Zb.a_2 D0() {
            return new Zb.a_2(new Zb.b_2());
        }

        Nd.n_2 D1() {
            return new Nd.n_2(G(), new Nd.f_2(), new Nd.e_2(), new u_2(), new Nd.m_2(), new t_2());
        }

        mf.a_2 D2() {
            return new mf.a_2(new Jc.a_2(), R(), new Ac.a_2(), new md.a_2());
        }

        sc.a_2 E() {
            return new sc.a_2(S0(), v0(), R1(), D(), new nc.d_2(), F());
        }

        qd.o_2 E0() {
            return new qd.o_2(H0());
        }

        Nd.o_2 E1() {
            return new Nd.o_2(J(), A1());
        }

        nc.b_2 F() {
            return new nc.b_2(x0());
        }

        qd.q_2 F0() {
            return new qd.q_2(H0());
        }

        Rd.c_2 F1() {
            return new Rd.c_2(z1(), new s(), new Gg.a_2());
        }

        /**
         * Wraps X(), which pairs R() with x0(); since x0() reaches b1() and therefore providers j
         * and k, G() ends up depending on those shared objects.
         */
        Ld.a_2 G() {
            return new Ld.a_2(X());
        }

        wd.b_2 G0() {
            return vd.b_2.a((xc.a_2) g.get());
        }

        Vd.a_2 G1() {
            return Ud.b_2.a((xc.a_2) g.get());
        }

        /**
         * Nine collaborators in a fixed positional order: seven are created inline, while I() and
         * N0() each wrap their own fresh helper; a change to a constructor parameter order means
         * reordering these arguments to match.
         */
        Tb.a_2 H() {
            return new Tb.a_2(new Tb.l_2(), new Tb.g_2(), new Tb.k_2(), new Tb.b_2(), new Tb.j_2(), I(), new Tb.e_2(),
                    new Tb.f_2(), N0());
        }

        pd.c_2 H0() {
            return new pd.c_2(new Sb.c_2());
        }

        Wd.a_2 H1() {
            return new Wd.a_2(G1(), v0(), R1(), I1());
        }

        Tb.d_2 I() {
            return new Tb.d_2(new Tb.c_2());
        }

        /**
         * Takes r(), G0(), i(), F1() and R1() first, the same opening five that d2() passes to
         * we.a_2, then J0(), H0(), a new Sb.c_2, W0() and a new rd.a_2; H0() appears both directly
         * and inside J0(), as two separate instances.
         */
        xd.b_2 I0() {
            return new xd.b_2(r(), G0(), i(), F1(), R1(), J0(), H0(), new Sb.c_2(), W0(), new rd.a_2());
        }

        Sd.c_2 I1() {
            return new Sd.c_2(L());
        }

        Nd.b_2 J() {
            return new Nd.b_2(new Nd.p_2());
        }

        /**
         * Ten collaborators; y(), E0(), F0() and z2() each call H0() separately, so a single J0()
         * call creates four distinct pd.c_2 objects.
         */
        od.a_2 J0() {
            return new od.a_2(y(), new qd.b_2(), l0(), E0(), z2(), F0(), new qd.g_2(), new qd.f_2(), new qd.h_2(),
                    new qd.r_2());
        }

        ae.b_2 J1() {
            return Zd.b_2.a((xc.a_2) g.get());
        }

        Tg.b_2 K() {
            return new Tg.b_2(new ch.a_2());
        }

        Ne.b_2 K0() {
            return gf.b_2.a((xc.a_2) g.get());
        }

        ae.c_2 K1() {
            return new ae.c_2(J1(), R1(), new Xd.b_2(), new Xd.a_2(), T1());
        }

        Sd.a_2 L() {
            return new Sd.a_2(new Sd.b_2());
        }

        Qe.c_2 L0() {
            return new Qe.c_2(M0());
        }

        /**
         * Draws on seven factories, including s1() from g and w2() from the application context,
         * and feeds B0() and so provider id 12.
         */
        ge.a_2 L1() {
            return new ge.a_2(s1(), R1(), w2(), q2(), l2(), M1(), F1());
        }

        Cb.a_2 M() {
            return new Cb.a_2((uc.a_2) i.get());
        }

        Qe.d_2 M0() {
            return new Qe.d_2(new Qe.f_2());
        }

        be.a_2 M1() {
            return new be.a_2(new Jc.a_2(), new be.f_2());
        }

        /**
         * Joins the database held by provider h (id 5) with a new Eb.c_2; provider h is built from
         * the application context through Cc.p_2.a.
         */
        Db.a_2 N() {
            return new Db.a_2((AppDatabase) h.get(), new Eb.c_2());
        }

        Tb.h_2 N0() {
            return new Tb.h_2(new Tb.i_2());
        }

        je.a_2 N1() {
            return ie.b_2.a((xc.a_2) g.get());
        }

        Hc.a_2 O() {
            return new Hc.a_2(P(), new Ec.a_2());
        }

        ke.a_2 O1() {
            return new ke.a_2(N1(), R1(), w2(), P1(), new he.a_2());
        }

        /**
         * Pairs Q() with the shared object from provider d.
         */
        Ic.a_2 P() {
            return new Ic.a_2(Q(), (Lp.b_2) d.get());
        }

        se.a_2 P0() {
            return new se.a_2(k1());
        }

        le.a_2 P1() {
            return new le.a_2(Q1());
        }

        /**
         * Q(), Q1(), Y0(), k1(), t2() and y1() each return s2.h_2 from the application context,
         * each through a different static a(...) call, so changing one leaves the other five
         * untouched.
         */
        s2.h_2 Q() {
            return Gc.b_2.a(so.b_2.a(applicationContextModule));
        }

        re.a_2 Q0() {
            return new re.a_2(P0());
        }

        s2.h_2 Q1() {
            return ie.c_2.a(so.b_2.a(applicationContextModule));
        }

        /**
         * Single-argument chain R() to C0() to V1() to U1() and R1(); it is reached from many
         * places, including provider ids 9 and 13 and FragmentComponentImpl.
         */
        Wf.a_2 R() {
            return new Wf.a_2(C0());
        }

        Fe.c_2 R0() {
            return new Fe.c_2((Gd.g_2) j.get());
        }

        /**
         * Error mapper built from a new Fe.l_2 and provider d; more than thirty factories in this
         * graph call it, each receiving a separate instance.
         */
        Bc.b_2 R1() {
            return new Bc.b_2(new Fe.l_2(), (Lp.b_2) d.get());
        }

        id.a_2 S() {
            return new id.a_2(new Ge.a_2());
        }

        rc.a_2 S0() {
            return qc.b_2.a((xc.a_2) g.get());
        }

        Fe.d_2 S1() {
            return new Fe.d_2(new De.a_2());
        }

        Ge.e_2 T() {
            return new Ge.e_2(V(), new Ge.f_2(), U(), new Ge.c_2(), W(), new Ge.a_2(), new Ge.b_2(), new Ge.d_2(),
                    new Fe.f_2());
        }

        Fd.a_2 T0() {
            return new Fd.a_2(Y0(), (Lp.b_2) d.get());
        }

        Xd.c_2 T1() {
            return new Xd.c_2(G(), new Nd.f_2());
        }

        Ge.g_2 U() {
            return new Ge.g_2(new Ge.c_2());
        }

        zd.a_2 U0() {
            return new zd.a_2((uc.a_2) i.get());
        }

        me.a_2 U1() {
            return me.d_2.a((xc.a_2) g.get());
        }

        Ge.h_2 V() {
            return new Ge.h_2(new Ge.c_2());
        }

        zd.b_2 V0() {
            return new zd.b_2((uc.a_2) i.get());
        }

        me.b_2 V1() {
            return new me.b_2(U1(), R1());
        }

        Ge.i_2 W() {
            return new Ge.i_2(new Ge.c_2());
        }

        rd.b_2 W0() {
            return new rd.b_2(new rd.c_2(), new rd.e_2());
        }

        Df.b_2 W1() {
            return new Df.b_2(k(), w0());
        }

        /**
         * Pairs R() with x0(), so each call builds two independent chains, one through C0() and
         * one through b1().
         */
        Wf.b_2 X() {
            return new Wf.b_2(R(), x0());
        }

        Ed.a_2 X0() {
            return new Ed.a_2(d1(), U0(), V0(), I0(), R1(), new Bd.a_2(), new Ad.a_2());
        }

        qe.a_2 X1() {
            return pe.b_2.a((xc.a_2) g.get());
        }

        Uc.b_2 Y() {
            return Tc.b_2.a((xc.a_2) g.get());
        }

        s2.h_2 Y0() {
            return Cd.c_2.a(so.b_2.a(applicationContextModule));
        }

        re.b_2 Y1() {
            return new re.b_2(X1(), F1(), R1(), new Eb.d_2(), Z1());
        }

        Oc.c_2 Z() {
            return new Oc.c_2(R());
        }

        Ed.b_2 Z0() {
            return new Ed.b_2(X0(), T0());
        }

        ne.f_2 Z1() {
            return new ne.f_2((AppDatabase) h.get(), p(), new oe.a_2());
        }

        /**
         * Returns a new ServiceComponentBuilder on each call, bound to this graph.
         */
        @Override
        public po.d_2 a() {
            return new ServiceComponentBuilder(appComponentImpl);
        }

        Wc.a_2 a0() {
            return new Wc.a_2(Y(), R1(), (Pc.a_2) l.get(), O(), b0(), Z(), new Oc.b_2(), new Oc.a_2(), R(),
                    new Oc.e_2(), e0());
        }

        Gd.a_2 a1() {
            return Gd.f_2.a((xc.a_2) g.get());
        }

        hf.a_2 a2() {
            return gf.c_2.a((xc.a_2) g.get());
        }

        /**
         * Returns the result of C_2.u() without touching any provider or field of this graph.
         */
        @Override
        public Set b() {
            return C_2.u();
        }

        Oc.d_2 b0() {
            return new Oc.d_2(c0(), f0(), d0());
        }

        /**
         * Draws on providers j (id 7) and k (id 8) alongside six other factories; x0() wraps this
         * and FragmentComponentImpl.I0() passes it on.
         */
        Gd.b_2 b1() {
            return new Gd.b_2(v0(), a1(), R1(), F1(), c1(), (Gd.g_2) j.get(), (Gd.d_2) k.get(), new Gg.a_2());
        }

        Ze.b_2 b2() {
            return new Ze.b_2(new df.b_2(), new Ze.c_2());
        }

        /**
         * The body is empty, so passing an App sets nothing on it.
         */
        @Override
        public void c(App app) {}

        Vc.a_2 c0() {
            return new Vc.a_2(x0());
        }

        /**
         * Built from the application context and provider d; provider id 7 calls this method too,
         * so id 7 needs d assigned first.
         */
        Gd.c_2 c1() {
            return new Gd.c_2(so.b_2.a(applicationContextModule), (Lp.b_2) d.get());
        }

        xe.a_2 c2() {
            return ve.b_2.a((AppDatabase) h.get());
        }

        /**
         * Returns the object from provider c (id 0), cast to Lh.e_2.
         */
        @Override
        public Lh.e_2 d() {
            return (Lh.e_2) c.get();
        }

        Oc.f_2 d0() {
            return new Oc.f_2(R());
        }

        Dd.a_2 d1() {
            return Cd.b_2.a((xc.a_2) g.get());
        }

        /**
         * Ten collaborators; e2() reaches the database through c2(), and h2() and f2() each call
         * g2(), so two separate te.b_2 instances are made per call.
         */
        we.a_2 d2() {
            return new we.a_2(r(), G0(), i(), F1(), e2(), R1(), new ye.a_2(), new ye.b_2(), h2(), f2());
        }

        /**
         * Returns a new ActivityRetainedComponentBuilder on each call, bound to this graph.
         */
        @Override
        public po.b_2 e() {
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        Oc.g_2 e0() {
            return new Oc.g_2(f0(), d0());
        }

        Pe.a_2 e1() {
            return Se.b_2.a((xc.a_2) g.get());
        }

        Ae.a_2 e2() {
            return new Ae.a_2(c2());
        }

        Oc.h_2 f0() {
            return new Oc.h_2(R());
        }

        Pe.b_2 f1() {
            return Se.c_2.a((xc.a_2) g.get());
        }

        te.a_2 f2() {
            return new te.a_2(g2(), new Be.a_2());
        }

        Nd.a_2 g() {
            return new Nd.a_2(new Nd.c_2());
        }

        Mc.a_2 g0() {
            return Lc.b_2.a((xc.a_2) g.get());
        }

        Ye.a_2 g1() {
            return new Ye.a_2(l1(), m1(), R1());
        }

        te.b_2 g2() {
            return new te.b_2(new Be.b_2());
        }

        Ib.b_2 h() {
            return Hb.b_2.a((xc.a_2) g.get());
        }

        Nc.a_2 h0() {
            return new Nc.a_2(g0(), R1(), n0(), new Kc.a_2());
        }

        Te.a_2 h1() {
            return new Te.a_2(e1(), f1(), R1(), L0(), new Qe.a_2(), new Qe.e_2(), new Qe.b_2());
        }

        te.c_2 h2() {
            return new te.c_2(g2());
        }

        /**
         * Central factory reached by v0(), I0(), d2(), v() and ActivityCImpl.m(); it combines h(),
         * M() (provider i), R1(), j(), N() (provider h) and Y1(), which also reaches the database
         * through Z1().
         */
        Jb.a_2 i() {
            return new Jb.a_2(h(), M(), R1(), j(), N(), Y1());
        }

        hd.s i0() {
            return new hd.s((AppDatabase) h.get(), S());
        }

        tc.a_2 i1() {
            return new tc.a_2(s());
        }

        Fe.e_2 i2() {
            return new Fe.e_2(new Nd.f_2(), G());
        }

        Eb.a_2 j() {
            return new Eb.a_2(l());
        }

        bd.a_2 j0() {
            ad.b_2.a((xc.a_2) g.get());
            return null;
        }

        gc.a_2 j1() {
            return new gc.a_2(o1(), p1(), R1(), q1(), new Zb.b_2(), new ec.a_2(), (AppDatabase) h.get(), i1(), w2());
        }

        Je.a_2 j2() {
            return Ie.c_2.a((xc.a_2) g.get(), new Je.b_2());
        }

        ic.a_2 k() {
            return new ic.a_2(ic.c_2.a());
        }

        cd.a_2 k0() {
            j0();
            tf.a_2 accountSource = v0();
            Bc.b_2 errorMapper = R1();
            Yc.a_2 mapper = m0();
            return new cd.a_2(null, accountSource, errorMapper, mapper);
        }

        s2.h_2 k1() {
            return pe.c_2.a(so.b_2.a(applicationContextModule));
        }

        be.b_2 k2() {
            return new be.b_2(new ch.a_2());
        }

        Eb.b_2 l() {
            return new Eb.b_2(new Gg.a_2());
        }

        qd.l_2 l0() {
            return new qd.l_2(new nd.a_2());
        }

        Ue.a_2 l1() {
            return Xe.b_2.a((xc.a_2) g.get(), new Ue.b_2());
        }

        be.c_2 l2() {
            return new be.c_2(k2());
        }

        /**
         * Thirteen collaborators in a fixed order; three of them read provider j (id 7): o() and
         * n() wrap it, and the last argument is j.get() itself.
         */
        Mb.d_2 m() {
            return new Mb.d_2(new Mb.a_2(), new Mb.b_2(), new Mb.f_2(), new Mb.g_2(), o(), new Mb.i_2(), new Mb.j_2(),
                    new Mb.k_2(), new Mb.l_2(), new Mb.m_2(), n(), new Mb.c_2(), (Gd.g_2) j.get());
        }

        Yc.a_2 m0() {
            return new Yc.a_2(new Jc.a_2());
        }

        Ve.a_2 m1() {
            return new Ve.a_2(new bf.a_2());
        }

        Ee.a_2 m2() {
            return new Ee.a_2((AppDatabase) h.get(), T(), p());
        }

        Mb.e_2 n() {
            return new Mb.e_2((Gd.g_2) j.get());
        }

        /**
         * Pairs dd.c_2.a() with o0(), whose chain o0() to p0() ends at the database held by
         * provider h; ServiceComponentImpl.i() and several fragment factories reach the database
         * this way.
         */
        ed.a_2 n0() {
            return new ed.a_2(dd.c_2.a(), o0());
        }

        bf.b_2 n1() {
            return new bf.b_2(new bf.a_2());
        }

        /**
         * Ten collaborators spanning g (via j2()), the database (via m2()) and error mapping
         * (R1()); FragmentComponentImpl calls it from many factories, each call building the whole
         * chain again.
         */
        Ke.a_2 n2() {
            return new Ke.a_2(j2(), C(), F1(), r2(), m2(), R1(), u2(), i2(), R(), X());
        }

        Mb.h_2 o() {
            return new Mb.h_2((Gd.g_2) j.get());
        }

        gd.a_2 o0() {
            return new gd.a_2(p0());
        }

        gc.c_2 o1() {
            return fc.b_2.a((xc.a_2) g.get());
        }

        Fe.j_2 o2() {
            return new Fe.j_2(new Jc.a_2(), new Fe.a_2(), S1(), new Fe.b_2(), R0());
        }

        /**
         * Combines q0(), which yields FirebaseAnalytics, a new Kb.a_2 and m(); Z1(), m2() and
         * G2()-style factories in inner graphs all reach this chain.
         */
        Pb.a_2 p() {
            return new Pb.a_2(q0(), new Kb.a_2(), m());
        }

        fd.a_2 p0() {
            return dd.b_2.a((AppDatabase) h.get());
        }

        dc.a_2 p1() {
            return new dc.a_2(so.b_2.a(applicationContextModule));
        }

        be.d_2 p2() {
            return new be.d_2(new ch.a_2());
        }

        Lb.a_2 q() {
            return new Lb.a_2(so.b_2.a(applicationContextModule));
        }

        /**
         * Gets FirebaseAnalytics from Ob.b_2.a, given the Lb.a_2 that q() builds from the
         * application context.
         */
        FirebaseAnalytics q0() {
            return Ob.b_2.a(q());
        }

        ec.b_2 q1() {
            return new ec.b_2(new Zb.b_2());
        }

        be.e_2 q2() {
            return new be.e_2(p2());
        }

        Qb.a_2 r() {
            return new Qb.a_2(so.b_2.a(applicationContextModule));
        }

        id.b_2 r0() {
            return new id.b_2(new id.d_2(), new Jc.a_2());
        }

        Id.a_2 r1() {
            return new Id.a_2(Hd.b_2.a());
        }

        Ke.b_2 r2() {
            return new Ke.b_2(s2());
        }

        /**
         * s() and t() both derive from the application context, through rb.e_2.a and rb.f_2.a
         * respectively.
         */
        O2.a_2 s() {
            return rb.e_2.a(so.b_2.a(applicationContextModule));
        }

        kd.a_2 s0() {
            return jd.b_2.a((xc.a_2) g.get());
        }

        fe.a_2 s1() {
            return ee.b_2.a((xc.a_2) g.get());
        }

        Le.a_2 s2() {
            return new Le.a_2(t2(), (Lp.b_2) d.get());
        }

        Resources t() {
            return rb.f_2.a(so.b_2.a(applicationContextModule));
        }

        ld.a_2 t0() {
            return new ld.a_2(s0(), v0(), R1(), u0(), i0());
        }

        Lf.e_2 t1() {
            return new Lf.e_2(W1());
        }

        s2.h_2 t2() {
            return Ie.b_2.a(so.b_2.a(applicationContextModule));
        }

        Wb.a_2 u() {
            return Vb.b_2.a((xc.a_2) g.get());
        }

        id.c_2 u0() {
            return new id.c_2(r0());
        }

        /**
         * Wraps provider d; provider id 4 calls it from inside its own get(), so reading e also
         * reads d.
         */
        zc.a_2 u1() {
            return new zc.a_2((Lp.b_2) d.get());
        }

        Fe.k_2 u2() {
            return new Fe.k_2(o2(), new Jc.a_2(), R(), new Fe.f_2());
        }

        Yb.a_2 v() {
            return new Yb.a_2(u(), i(), j1(), R1(), x(), z(), new Rb.b_2(), F1());
        }

        /**
         * Wraps i(), so each call rebuilds the Jb.a_2 chain; many inner-graph factories pass this
         * as their account-related argument.
         */
        tf.a_2 v0() {
            return new tf.a_2(i());
        }

        Qd.a_2 v1() {
            return Pd.b_2.a((xc.a_2) g.get());
        }

        bc.b_2 v2() {
            return ac.d_2.a((xc.a_2) g.get());
        }

        Rb.a_2 w() {
            return new Rb.a_2(new Rb.c_2());
        }

        hg.b_2 w0() {
            return new hg.b_2(v0(), F1(), new fg.a_2());
        }

        Kd.a_2 w1() {
            return new Kd.a_2((uc.a_2) i.get());
        }

        hc.a_2 w2() {
            return new hc.a_2(so.b_2.a(applicationContextModule));
        }

        Sb.a_2 x() {
            return new Sb.a_2(new Jc.a_2(), new Sb.c_2(), new Sb.e_2(), new Sb.f_2(), H(), new Sb.d_2(), w());
        }

        /**
         * Wraps b1(); every call builds fresh b1() collaborators while sharing the objects from
         * providers j and k.
         */
        Kg.g_2 x0() {
            return new Kg.g_2(b1());
        }

        /**
         * Seven collaborators, two of which read g (v1()) and i (w1()); FragmentComponentImpl.w0()
         * and many other factories take this as their first argument.
         */
        Rd.a_2 x1() {
            return new Rd.a_2(v1(), w1(), R1(), D1(), E1(), new Nd.k_2(), F1());
        }

        jf.a_2 x2() {
            return new jf.a_2(K0(), new Ze.a_2(), new df.a_2(), b2(), a2(), R1(), new cf.a_2(), new af.a_2(), n1(),
                    (Oe.a_2) m.get());
        }

        qd.d_2 y() {
            return new qd.d_2(H0());
        }

        Lf.a_2 y0() {
            return new Lf.a_2(j1(), t1());
        }

        s2.h_2 y1() {
            return Pd.d_2.a(so.b_2.a(applicationContextModule));
        }

        kf.a_2 y2() {
            return new kf.a_2(so.b_2.a(applicationContextModule));
        }

        Sb.b_2 z() {
            return new Sb.b_2(new Sb.d_2(), new Jc.a_2(), new Sb.c_2());
        }

        Lf.b_2 z0() {
            return new Lf.b_2(y0());
        }

        Md.a_2 z1() {
            return new Md.a_2(y1());
        }

        qd.t_2 z2() {
            return new qd.t_2(H0());
        }

        /**
         * Builds the object for one numbered slot of AppComponentImpl; the id fixed at
         * construction picks the switch branch, and the branch reads other provider fields or
         * factory methods through the stored graph reference.
         */
        private static final class SingletonProvider implements uo.d_2 {
            private final AppComponentImpl appComponentImpl;
            /**
             * Only the values 0 to 13 passed by initialize() reach a case; any other value ends in
             * the default branch.
             */
            private final int id;

            SingletonProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            /**
             * Each call runs the switch afresh and constructs the object for this id. For example,
             * id 1 reads d (id 2) and f (id 3); f reads e (id 4), which calls u1() and so reads d
             * a second time.
             */
            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        return new Lh.e_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)));
                    // Reads d and f, so both fields must be assigned before this get() runs.
                    case 1:
                        return new xc.a_2((Lp.b_2) appComponentImpl.d.get(), (xc.f_2) appComponentImpl.f.get());
                    case 2:
                        return xc.d_2.a();
                    // Reads e, which must therefore be assigned before f's provider is used.
                    case 3:
                        return new xc.f_2((xc.e_2) appComponentImpl.e.get());
                    // Combines the application context with u1(), which reads provider d.
                    case 4:
                        return new xc.e_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)),
                                appComponentImpl.u1());
                    case 5:
                        return Cc.p_2.a(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)));
                    case 6:
                        return new uc.a_2();
                    // Combines the application context with c1(), which in turn reads provider d.
                    case 7:
                        return new Gd.g_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)),
                                appComponentImpl.c1());
                    case 8:
                        return new Gd.d_2();
                    // Ids 9 and 13 both start from R(), each building its own copy of the R()
                    // chain.
                    case 9:
                        return new Pc.a_2(appComponentImpl.R());
                    case 10:
                        return new Oe.a_2();
                    // Passes the object from g to the static jc.e_2.a; the result feeds A()
                    // through provider n.
                    case 11:
                        return jc.e_2.a((xc.a_2) appComponentImpl.g.get());
                    // Calls B0() and A0(); B0() reaches L1(), v0() and z0(), so this one get()
                    // touches a large share of the graph.
                    case 12:
                        return new Vk.a_2(appComponentImpl.B0(), appComponentImpl.A0());
                    case 13:
                        return new bh.a_2(appComponentImpl.R());
                    // Throws AssertionError carrying the unexpected id, so a provider created with
                    // an out-of-range id fails on first use, not at construction.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-service graph: holds only the application graph, builds the messaging-service
     * collaborators from it and the application context, and sets them on the service through
     * xb.b_2.
     */
    private static final class ServiceComponentImpl extends app.injection.e_2 {
        private final ServiceComponentImpl serviceComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets four collaborators in the order d, c, a, b. c() and e() each call g(), which calls
         * h(), so the two receive distinct wb.b_2 and wb.e_2 instances.
         */
        private AjaxMessagingService inject(AjaxMessagingService service) {
            xb.b_2.d(service, j());
            xb.b_2.c(service, i());
            xb.b_2.a(service, c());
            xb.b_2.b(service, e());
            return service;
        }

        /**
         * The body is empty, so a PlaybackService passed here gains no collaborators.
         */
        @Override
        public void a(PlaybackService service) {}

        @Override
        public void b(AjaxMessagingService service) {
            inject(service);
        }

        /**
         * Combines the application context, a new tb.b_2 and g(); e() has the same shape with ub
         * types.
         */
        tb.a_2 c() {
            return new tb.a_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)), new tb.b_2(),
                    g());
        }

        /**
         * Pairs the application graph's x1() with its z0(), so each call builds both chains again.
         */
        Kg.i_2 d() {
            return new Kg.i_2(appComponentImpl.x1(), appComponentImpl.z0());
        }

        ub.a_2 e() {
            return new ub.a_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)), new ub.b_2(),
                    g());
        }

        /**
         * Builds wb.b_2 from the application context, h() and a new wb.c_2.
         */
        wb.b_2 g() {
            return new wb.b_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)), h(),
                    new wb.c_2());
        }

        wb.e_2 h() {
            return new wb.e_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)));
        }

        /**
         * Wraps the application graph's n0(), which reaches the database held by provider h.
         */
        kg.b_2 i() {
            return new kg.b_2(appComponentImpl.n0());
        }

        /**
         * Combines the application graph's h0() with d() from this graph.
         */
        Yf.a_2 j() {
            return new Yf.a_2(appComponentImpl.h0(), d());
        }
    }

    /**
     * Graph built once a holder object is supplied; it owns a single provider and hands out
     * activity builders that share this instance.
     */
    private static final class ActivityRetainedComponentImpl extends app.injection.c_2 {
        /**
         * The only provider of this graph, id 0, passed through uo.a_2.c in initialize(); b()
         * reads it.
         */
        uo.d_2 lifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, ro.g_2 savedStateHandleHolder) {
            this.appComponentImpl = appComponentImpl;
            initialize(savedStateHandleHolder);
        }

        /**
         * Assigns the single provider; the holder argument is received but not read here.
         */
        private void initialize(ro.g_2 savedStateHandleHolder) {
            lifecycleProvider = uo.a_2.c(new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        /**
         * Returns a new ActivityComponentBuilder on each call, carrying both the application graph
         * and this graph.
         */
        @Override
        public po.a_2 a() {
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Returns whatever lifecycleProvider yields, cast to lo.a_2.
         */
        @Override
        public lo.a_2 b() {
            return (lo.a_2) lifecycleProvider.get();
        }

        /**
         * Provider for the single slot of the activity-retained graph; id 0 is the only valid
         * value.
         */
        private static final class SingletonProvider implements uo.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int id;

            SingletonProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws AssertionError carrying that id; id 0 returns
                // ro.c_2.a().
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return ro.c_2.a();
            }
        }
    }

    /**
     * Graph built by ViewModelComponentBuilder from a handle and a lifecycle object. Fields e to
     * i0 hold 57 providers that a() maps by key; each provider's get() builds its object from this
     * graph's factory methods and the application graph.
     */
    private static final class FragmentComponentImpl extends app.injection.h_2 {
        /**
         * Unlike the application graph, these providers are stored as created, without uo.a_2.c,
         * so each get() runs the switch again and builds a new object.
         */
        uo.d_2 A;
        uo.d_2 B;
        uo.d_2 C;
        uo.d_2 D;
        uo.d_2 E;
        uo.d_2 F;
        uo.d_2 G;
        uo.d_2 H;
        uo.d_2 I;
        uo.d_2 J;
        uo.d_2 K;
        uo.d_2 L;
        uo.d_2 M;
        uo.d_2 N;
        uo.d_2 O;
        uo.d_2 P;
        uo.d_2 Q;
        uo.d_2 R;
        uo.d_2 S;
        uo.d_2 T;
        uo.d_2 U;
        uo.d_2 V;
        uo.d_2 W;
        uo.d_2 X;
        uo.d_2 Y;
        uo.d_2 Z;
        uo.d_2 a0;
        uo.d_2 b0;
        uo.d_2 c0;
        uo.d_2 d0;
        uo.d_2 e;
        uo.d_2 e0;
        uo.d_2 f;
        uo.d_2 f0;
        uo.d_2 g;
        uo.d_2 g0;
        uo.d_2 h;
        uo.d_2 h0;
        uo.d_2 i;
        uo.d_2 i0;
        uo.d_2 j;
        uo.d_2 k;
        uo.d_2 l;
        uo.d_2 m;
        uo.d_2 n;
        uo.d_2 o;
        uo.d_2 p;
        uo.d_2 q;
        uo.d_2 r;
        uo.d_2 s_2;
        uo.d_2 t;
        uo.d_2 u;
        uo.d_2 v;
        uo.d_2 w;
        uo.d_2 x;
        uo.d_2 y;
        uo.d_2 z;
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * Kept so providers with ids 2, 5, 20, 27, 33 and 51 can pass it to the objects they
         * build.
         */
        private final L_2 savedStateHandle;

        /**
         * Stores the handle before the initializers run; the three initializers then assign the 57
         * provider fields in id order.
         */
        FragmentComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, L_2 savedStateHandle,
                lo.c_2 viewModelLifecycle) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandle;
            initializeFirst(savedStateHandle, viewModelLifecycle);
            initializeSecond(savedStateHandle, viewModelLifecycle);
            initializeThird(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Static accessor the provider switch uses to read the stored handle.
         */
        static L_2 savedStateHandle(FragmentComponentImpl impl) {
            return impl.savedStateHandle;
        }

        /**
         * Assigns ids 0 to 24 to fields e through C; with initializeSecond (25 to 49) and
         * initializeThird (50 to 56) this covers 25 + 25 + 7 = 57 providers.
         */
        private void initializeFirst(L_2 savedStateHandle, lo.c_2 viewModelLifecycle) {
            e = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 0);
            f = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 1);
            g = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 2);
            h = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 3);
            i = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 4);
            j = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 5);
            k = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 6);
            l = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 7);
            m = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 8);
            n = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 9);
            o = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 10);
            p = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 11);
            q = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 12);
            r = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 13);
            s_2 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 14);
            t = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 15);
            u = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 16);
            v = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 17);
            w = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 18);
            x = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 19);
            y = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 20);
            z = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 21);
            A = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 22);
            B = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 23);
            C = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 24);
        }

        /**
         * Assigns ids 25 to 49 to fields D through b0.
         */
        private void initializeSecond(L_2 savedStateHandle, lo.c_2 viewModelLifecycle) {
            D = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 25);
            E = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 26);
            F = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 27);
            G = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 28);
            H = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 29);
            I = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 30);
            J = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 31);
            K = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 32);
            L = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 33);
            M = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 34);
            N = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 35);
            O = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 36);
            P = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 37);
            Q = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 38);
            R = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 39);
            S = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 40);
            T = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 41);
            U = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 42);
            V = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 43);
            W = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 44);
            X = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 45);
            Y = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 46);
            Z = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 47);
            a0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 48);
            b0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 49);
        }

        /**
         * Assigns the last seven ids, 50 to 56, to fields c0 through i0.
         */
        private void initializeThird(L_2 savedStateHandle, lo.c_2 viewModelLifecycle) {
            c0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 50);
            d0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 51);
            e0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 52);
            f0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 53);
            g0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 54);
            h0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 55);
            i0 = new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, fragmentComponentImpl, 56);
        }

        ok.d_2 A() {
            return new ok.d_2(b3());
        }

        Ng.a_2 A0() {
            return new Ng.a_2(appComponentImpl.H1(), appComponentImpl.F1());
        }

        sh.a_2 A1() {
            return new sh.a_2(appComponentImpl.h1(), new qh.a_2(), q0());
        }

        Kg.n_2 A2() {
            return new Kg.n_2(appComponentImpl.x1(), r0());
        }

        Wk.g_2 A3() {
            return new Wk.g_2(I0(), new Wk.e_2(), new Wk.d_2(), k3(), new Uk.b_2());
        }

        wg.a_2 B() {
            return new wg.a_2(appComponentImpl.b1(), V2(), w0(), K3());
        }

        Cf.d_2 B0() {
            return new Cf.d_2(appComponentImpl.v());
        }

        sh.b_2 B1() {
            return new sh.b_2(appComponentImpl.g1());
        }

        Wk.b_2 B2() {
            return new Wk.b_2(I0(), new Uk.b_2());
        }

        /**
         * B3(), z() and Q0() all start from the application graph's n2() plus U(), D() and G2();
         * each call rebuilds those collaborators separately.
         */
        hh.o_2 B3() {
            return new hh.o_2(appComponentImpl.n2(), U(), D(), G2(), new dh.a_2());
        }

        Qg.a_2 C() {
            return new Qg.a_2(appComponentImpl.K1());
        }

        Cf.e_2 C0() {
            return new Cf.e_2(B0());
        }

        Kf.b_2 C1() {
            return new Kf.b_2(appComponentImpl.j1());
        }

        Kg.o_2 C2() {
            return new Kg.o_2(appComponentImpl.x1());
        }

        kg.e_2 C3() {
            return new kg.e_2(appComponentImpl.n0());
        }

        Gf.a_2 D() {
            return new Gf.a_2(appComponentImpl.C());
        }

        Wg.a_2 D0() {
            return new Wg.a_2(appComponentImpl.O1(), appComponentImpl.v0(), r0());
        }

        Kf.c_2 D1() {
            return new Kf.c_2(appComponentImpl.j1(), E());
        }

        bg.e_2 D2() {
            return new bg.e_2(appComponentImpl.a0());
        }

        /**
         * D3() and E3() take identical arguments in the same order, built separately for each;
         * J1() combines G3(), E3() and D3().
         */
        km.b_2 D3() {
            return new km.b_2(new km.d_2(), H3(), new gm.c_2(), F3(), I0());
        }

        Kf.a_2 E() {
            return new Kf.a_2(appComponentImpl.C(), appComponentImpl.x1(), E1());
        }

        vg.b_2 E0() {
            return new vg.b_2(appComponentImpl.Z0());
        }

        Ag.b_2 E1() {
            return new Ag.b_2(appComponentImpl.r1());
        }

        Kg.p_2 E2() {
            return new Kg.p_2(w0(), Z(), K3(), new Jg.b_2());
        }

        km.c_2 E3() {
            return new km.c_2(new km.d_2(), H3(), new gm.c_2(), F3(), I0());
        }

        pm.a_2 F() {
            return new pm.a_2(v2());
        }

        Wg.b_2 F0() {
            return new Wg.b_2(appComponentImpl.O1());
        }

        Rm.a_2 F1() {
            return new Rm.a_2(I0());
        }

        Rj.b_2 F2() {
            return new Rj.b_2(y3(), I0());
        }

        gm.b_2 F3() {
            return new gm.b_2(appComponentImpl.X());
        }

        wi.c_2 G() {
            return new wi.c_2(new Tl.c_2(), I0());
        }

        Lf.c_2 G0() {
            return new Lf.c_2(appComponentImpl.v0());
        }

        Gj.a_2 G1() {
            return new Gj.a_2(appComponentImpl.t());
        }

        wf.b_2 G2() {
            return new wf.b_2(appComponentImpl.p());
        }

        /**
         * Uses H3() directly and again through I3(), which reaches F3(); the result is two
         * separate jm-type chains per call.
         */
        km.e_2 G3() {
            return new km.e_2(new gm.c_2(), H3(), I3());
        }

        Ai.a_2 H() {
            return new Ai.a_2(I0());
        }

        ah.b_2 H0() {
            return new ah.b_2(appComponentImpl.d2());
        }

        Rj.a_2 H1() {
            return new Rj.a_2(I1(), G1(), new Mj.a_2());
        }

        bg.f_2 H2() {
            return new bg.f_2(appComponentImpl.a0());
        }

        /**
         * Built from the application context alone; D3(), E3() and G3() each call it, so each
         * receives its own instance.
         */
        jm.a_2 H3() {
            return new jm.a_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)));
        }

        Qg.b_2 I() {
            return new Qg.b_2(appComponentImpl.K1());
        }

        /**
         * Wraps the application graph's b1(); a large share of this graph's factories take I0() as
         * an argument, each call making a new wg.c_2.
         */
        wg.c_2 I0() {
            return new wg.c_2(appComponentImpl.b1());
        }

        Uj.a_2 I1() {
            return new Uj.a_2(m2());
        }

        bg.g_2 I2() {
            return new bg.g_2(appComponentImpl.a0(), w0());
        }

        jm.b_2 I3() {
            return new jm.b_2(F3());
        }

        Jm.c_2 J() {
            return new Jm.c_2(v());
        }

        hh.e_2 J0() {
            return new hh.e_2(appComponentImpl.v0(), I0());
        }

        km.a_2 J1() {
            return new km.a_2(G3(), E3(), D3());
        }

        Yf.a_2 J2() {
            return new Yf.a_2(appComponentImpl.h0(), w0());
        }

        /**
         * Calls C2() directly and K3() also calls C2(), so each J3() or K3() call builds several
         * Kg.o_2 objects from x1().
         */
        Kg.q_2 J3() {
            return new Kg.q_2(appComponentImpl.x1(), w0(), C2(), new Jg.a_2(), r0());
        }

        Kg.c_2 K() {
            return new Kg.c_2(appComponentImpl.x1(), r0());
        }

        hh.f_2 K0() {
            return new hh.f_2(appComponentImpl.n2());
        }

        xh.a_2 K1() {
            return new xh.a_2(I0());
        }

        wf.c_2 K2() {
            return new wf.c_2(appComponentImpl.p(), w0());
        }

        /**
         * Combines x1(), C2(), L2() and r0(); L2() itself reaches n2(), r1(), U(), w0() and G2(),
         * making this one of the larger chains in the graph.
         */
        Kg.r_2 K3() {
            return new Kg.r_2(appComponentImpl.x1(), C2(), L2(), r0());
        }

        Dg.a_2 L() {
            return new Dg.a_2(I0());
        }

        /**
         * Reads provider p (id 13) of the application graph and combines it with K0(), v0(), T0()
         * and w0().
         */
        hh.g_2 L0() {
            return new hh.g_2(K0(), appComponentImpl.v0(), T0(), w0(), (bh.a_2) appComponentImpl.p.get());
        }

        Cl.b_2 L1() {
            return new Cl.b_2(new Cl.a_2());
        }

        hh.m_2 L2() {
            return new hh.m_2(appComponentImpl.n2(), appComponentImpl.r1(), U(), w0(), G2(), new dh.a_2());
        }

        Cl.d_2 L3() {
            return new Cl.d_2(new Cl.a_2());
        }

        Fi.a_2 M() {
            return new Fi.a_2(I0());
        }

        hh.h_2 M0() {
            return new hh.h_2(appComponentImpl.v0(), appComponentImpl.F1());
        }

        Cl.c_2 M1() {
            return new Cl.c_2(L1());
        }

        Qg.c_2 M2() {
            return new Qg.c_2(appComponentImpl.K1(), appComponentImpl.R(), appComponentImpl.X());
        }

        ql.a_2 M3() {
            return new ql.a_2(I0(), v());
        }

        am.a_2 N() {
            return new am.a_2(m());
        }

        /**
         * Starts from Q0(), the widest factory here, and n3() wraps this, so provider id 49 builds
         * the Q0() chain through n3().
         */
        hh.i_2 N0() {
            return new hh.i_2(Q0(), appComponentImpl.v0(), T0(), appComponentImpl.R());
        }

        uh.a_2 N1() {
            return new uh.a_2(appComponentImpl.x2(), S0(), B1(), w0());
        }

        Df.a_2 N2() {
            return new Df.a_2(appComponentImpl.k(), q0());
        }

        ql.b_2 N3() {
            return new ql.b_2(I0(), M3(), O3(), new pl.a_2());
        }

        hh.b_2 O() {
            return new hh.b_2(appComponentImpl.n2(), L0());
        }

        ng.b_2 O0() {
            return new ng.b_2(P0(), Q(), new Of.a_2());
        }

        /**
         * Twelve collaborators: seven of the rk factories wrap I0(), and P1() and Y1() wrap fresh
         * helpers.
         */
        rk.b_2 O1() {
            return new rk.b_2(new rk.f_2(), P1(), new rk.a_2(), Y1(), new rk.l_2(), R1(), U1(), V1(), W1(), T1(), I0(),
                    X1());
        }

        Df.b_2 O2() {
            return new Df.b_2(appComponentImpl.k(), e0());
        }

        ql.c_2 O3() {
            return new ql.c_2(I0(), new pl.a_2());
        }

        Cf.a_2 P() {
            return new Cf.a_2(w0(), Y());
        }

        ng.c_2 P0() {
            return new ng.c_2(appComponentImpl.t0(), appComponentImpl.F1(), appComponentImpl.R());
        }

        rk.c_2 P1() {
            return new rk.c_2(new rk.a_2());
        }

        Ag.c_2 P2() {
            return new Ag.c_2(appComponentImpl.r1());
        }

        ul.a_2 P3() {
            return new ul.a_2(I0(), appComponentImpl.t());
        }

        Rf.a_2 Q() {
            return new Rf.a_2(appComponentImpl.E(), appComponentImpl.v0(), m0(), w0());
        }

        /**
         * Ten collaborators, including L2(), Z0(), i1() from the application graph and provider p
         * (id 13); N0() passes this on.
         */
        hh.j_2 Q0() {
            return new hh.j_2(appComponentImpl.n2(), L2(), U(), D(), G2(), new dh.a_2(), Z0(), appComponentImpl.i1(),
                    (bh.a_2) appComponentImpl.p.get(), w0());
        }

        sk.b_2 Q1() {
            return new sk.b_2(new sk.a_2(), new sk.h_2(), new sk.c_2(), new sk.d_2(), new sk.e_2(), new sk.f_2(),
                    new sk.g_2());
        }

        Df.c_2 Q2() {
            return new Df.c_2(appComponentImpl.k(), q0());
        }

        Il.a_2 Q3() {
            return new Il.a_2(I0());
        }

        /**
         * Combines the application graph's v() with q0(), P(), k0() and w0(); provider id 2 passes
         * this to di.k_2.
         */
        Cf.b_2 R() {
            return new Cf.b_2(appComponentImpl.v(), q0(), P(), k0(), w0());
        }

        Dh.b_2 R0() {
            return new Dh.b_2(appComponentImpl.j1(), new Dh.c_2(), q0());
        }

        rk.d_2 R1() {
            return new rk.d_2(I0());
        }

        ah.c_2 R2() {
            return new ah.c_2(appComponentImpl.d2());
        }

        Tk.b_2 R3() {
            return new Tk.b_2(I0());
        }

        sg.a_2 S() {
            return new sg.a_2(appComponentImpl.I0());
        }

        lh.a_2 S0() {
            return new lh.a_2(appComponentImpl.v0());
        }

        Dg.c_2 S1() {
            return new Dg.c_2(L(), Y3(), new Dg.b_2());
        }

        Ag.d_2 S2() {
            return new Ag.d_2(appComponentImpl.r1());
        }

        Gl.a_2 S3() {
            return new Gl.a_2(T3());
        }

        Nf.c_2 T() {
            return new Nf.c_2(appComponentImpl.A());
        }

        Kg.m_2 T0() {
            return new Kg.m_2(w0(), appComponentImpl.F1());
        }

        rk.e_2 T1() {
            return new rk.e_2(I0());
        }

        Wg.c_2 T2() {
            return new Wg.c_2(appComponentImpl.O1());
        }

        Gl.b_2 T3() {
            return new Gl.b_2(I0());
        }

        Gf.b_2 U() {
            return new Gf.b_2(appComponentImpl.C(), q0());
        }

        yh.c_2 U0() {
            return new yh.c_2(w0(), I0());
        }

        rk.g_2 U1() {
            return new rk.g_2(I0());
        }

        Ag.e_2 U2() {
            return new Ag.e_2(appComponentImpl.r1());
        }

        vg.e_2 U3() {
            return new vg.e_2(appComponentImpl.X0(), appComponentImpl.Z0(), w0());
        }

        yh.a_2 V() {
            return new yh.a_2(i0(), I0());
        }

        yh.d_2 V0() {
            return new yh.d_2(w0(), new vh.a_2());
        }

        rk.h_2 V1() {
            return new rk.h_2(I0());
        }

        Ag.f_2 V2() {
            return new Ag.f_2(appComponentImpl.r1());
        }

        hl.a_2 V3() {
            return new hl.a_2(I0());
        }

        /**
         * Draws on x2(), h1() and x0() from the application graph plus S0(), w0() and q0() from
         * this one.
         */
        oh.a_2 W() {
            return new oh.a_2(appComponentImpl.x2(), appComponentImpl.h1(), appComponentImpl.x0(), S0(), w0(), q0());
        }

        Ch.a_2 W0() {
            return new Ch.a_2(appComponentImpl.C2(), r0());
        }

        rk.i_2 W1() {
            return new rk.i_2(I0());
        }

        jj.c_2 W2() {
            return new jj.c_2(I0());
        }

        il.a_2 W3() {
            return new il.a_2(I0(), X3(), V3());
        }

        hh.c_2 X() {
            return new hh.c_2(appComponentImpl.v0(), w0());
        }

        Ch.b_2 X0() {
            return new Ch.b_2(appComponentImpl.C2(), r0());
        }

        rk.j_2 X1() {
            return new rk.j_2(I0());
        }

        bg.h_2 X2() {
            return new bg.h_2(m0(), w0());
        }

        hl.b_2 X3() {
            return new hl.b_2(I0(), appComponentImpl.X());
        }

        Vf.a_2 Y() {
            return new Vf.a_2(appComponentImpl.O());
        }

        Ag.a_2 Y0() {
            return new Ag.a_2(appComponentImpl.r1());
        }

        rk.k_2 Y1() {
            return new rk.k_2(new rk.l_2());
        }

        Vf.c_2 Y2() {
            return new Vf.c_2(appComponentImpl.O());
        }

        Dg.f_2 Y3() {
            return new Dg.f_2(I0());
        }

        Kg.d_2 Z() {
            return new Kg.d_2(appComponentImpl.C1());
        }

        hh.k_2 Z0() {
            return new hh.k_2(appComponentImpl.R());
        }

        Tg.e_2 Z1() {
            return new Tg.e_2(appComponentImpl.L1(), r0());
        }

        hh.n_2 Z2() {
            return new hh.n_2(appComponentImpl.v0(), l0());
        }

        /**
         * Maps 57 keys to providers e through i0; the 57 given to B_2.b equals the number of
         * f(...) calls, and the entry at position n pairs with the provider whose id is n. The
         * result passes through uo.b_2.a before being returned.
         */
        @Override
        public Map a() {
            return uo.b_2.a(B_2.b(57).f(dk.m_2.a, e).f(zb.c_2.a, f).f(di.m_2.a, g).f(pi.q_2.a, h).f(Fm.e_2.a, i)
                    .f(kl.m_2.a, j).f(vi.l_2.a, k).f(zi.s.a, l).f(Xi.p_2.a, m).f(cm.m_2.a, n).f(Zl.c_2.a, o)
                    .f(fm.k_2.a, p).f(Ph.x_2.a, q).f(Si.p_2.a, r).f(hj.l_2.a, s_2).f(lj.f_2.a, t).f(U_2.a, u)
                    .f(A_2.a, v).f(Am.m_2.a, w).f(jk.n_2.a, x).f(Pj.r_2.a, y).f(Bm.h_2.a, z).f(im.g_2.a, A)
                    .f(Bl.v_2.a, B).f(qk.n_2.a, C).f(bk.d_2.a, D).f(wk.t_2.a, E).f(mk.t_2.a, F).f(Im.f_2.a, G)
                    .f(Im.s.a, H).f(Ej.c_2.a, I).f(Bk.i_2.a, J).f(Om.m_2.a, K).f(Gk.z_2.a, L).f(x_2.a, M).f(an.c_2.a, N)
                    .f(Pm.r_2.a, O).f(Pm.v_2.a, P).f(Um.m_2.a, Q).f(Um.q_2.a, R).f(cn.n_2.a, S).f(cn.r_2.a, T)
                    .f(hn.u_2.a, U).f(hn.y_2.a, V).f(mn.u_2.a, W).f(y_2.a, X).f(sn.o_2.a, Y).f(En.n_2.a, Z)
                    .f(En.r_2.a, a0).f(z_2.a, b0).f(v_2.a, c0).f(Ll.d_2.a, d0).f(tl.l_2.a, e0).f(Hl.f_2.a, f0)
                    .f(xl.i_2.a, g0).f(gl.p_2.a, h0).f(Jn.j_2.a, i0).a());
        }

        bg.a_2 a0() {
            return new bg.a_2(appComponentImpl.a0(), X2());
        }

        vg.c_2 a1() {
            return new vg.c_2(appComponentImpl.Z0());
        }

        /**
         * Wraps O2(), which pairs the application graph's k() with e0(); q0() feeds this into
         * Lf.a_2, so w0() depends on it through r0().
         */
        Lf.e_2 a2() {
            return new Lf.e_2(O2());
        }

        Ck.a_2 a3() {
            return new Ck.a_2(I0());
        }

        /**
         * Returns B_2.o() without consulting any provider or field.
         */
        @Override
        public Map b() {
            return B_2.o();
        }

        bg.b_2 b0() {
            return new bg.b_2(appComponentImpl.a0(), X2());
        }

        Li.a_2 b1() {
            return new Li.a_2(z2());
        }

        bk.a_2 b2() {
            return new bk.a_2(I0());
        }

        ok.h_2 b3() {
            return new ok.h_2(I0());
        }

        bg.c_2 c0() {
            return new bg.c_2(appComponentImpl.a0());
        }

        qj.a_2 c1() {
            return new qj.a_2(appComponentImpl.X());
        }

        en.a_2 c2() {
            return new en.a_2(appComponentImpl.X(), I0());
        }

        An.a_2 c3() {
            return new An.a_2(new Cn.a_2(), I0());
        }

        fk.a_2 d() {
            return new fk.a_2(I0(), v());
        }

        hg.a_2 d0() {
            return new hg.a_2(e0(), appComponentImpl.v0(), O2(), q0());
        }

        Ri.a_2 d1() {
            return new Ri.a_2(e1());
        }

        fn.a_2 d2() {
            return new fn.a_2(c2(), new en.c_2(), new Uk.c_2(), l3());
        }

        Lk.a_2 d3() {
            return new Lk.a_2(I0());
        }

        fk.c_2 e() {
            return new fk.c_2(I0());
        }

        hg.b_2 e0() {
            return new hg.b_2(appComponentImpl.v0(), appComponentImpl.F1(), new fg.a_2());
        }

        Oi.a_2 e1() {
            return new Oi.a_2(new qi.b_2());
        }

        Wk.a_2 e2() {
            return new Wk.a_2(I0(), new Uk.b_2(), new Uk.c_2());
        }

        Ok.a_2 e3() {
            return new Ok.a_2(d3(), new Ok.b_2());
        }

        /**
         * Nine collaborators; e(), d(), i() and k() each wrap I0() again, so a single call builds
         * at least five wg.c_2 objects.
         */
        fk.d_2 f() {
            return new fk.d_2(I0(), new fk.b_2(), e(), d(), i(), k(), new ek.b_2(), j(), appComponentImpl.R());
        }

        eg.a_2 f0() {
            return new eg.a_2(appComponentImpl.k0());
        }

        sj.b_2 f1() {
            return new sj.b_2(u());
        }

        um.a_2 f2() {
            return new um.a_2(h2());
        }

        kg.c_2 f3() {
            return new kg.c_2(appComponentImpl.n0());
        }

        fk.e_2 g() {
            return new fk.e_2(new fk.f_2());
        }

        Kg.e_2 g0() {
            return new Kg.e_2(appComponentImpl.C1());
        }

        Ti.a_2 g1() {
            return new Ti.a_2(new Ui.a_2());
        }

        tm.a_2 g2() {
            return new tm.a_2(I0(), appComponentImpl.X());
        }

        kg.d_2 g3() {
            return new kg.d_2(appComponentImpl.n0());
        }

        ek.a_2 h() {
            return new ek.a_2(I0());
        }

        sg.b_2 h0() {
            return new sg.b_2(appComponentImpl.I0());
        }

        /**
         * Nine collaborators; j1(), d1(), r1() and k1() each build their own chains, and j1() and
         * l1() both call r(), so each call creates two li.h_2 objects.
         */
        sj.e_2 h1() {
            return new sj.e_2(j1(), f1(), new sj.g_2(), new sj.f_2(), new sj.c_2(), new sj.a_2(), d1(), r1(), k1());
        }

        um.b_2 h2() {
            return new um.b_2(g2());
        }

        on.a_2 h3() {
            return new on.a_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)), I0());
        }

        fk.g_2 i() {
            return new fk.g_2(h());
        }

        oh.b_2 i0() {
            return new oh.b_2(appComponentImpl.x2(), appComponentImpl.h1(), S0());
        }

        Yi.a_2 i1() {
            return new Yi.a_2(u());
        }

        oh.d_2 i2() {
            return new oh.d_2(appComponentImpl.x2(), w0(), K3(), q0(), r0(), C2(), S0());
        }

        Qm.a_2 i3() {
            return new Qm.a_2(appComponentImpl.X());
        }

        ek.c_2 j() {
            return new ek.c_2(new ek.d_2());
        }

        oh.c_2 j0() {
            return new oh.c_2(appComponentImpl.x2(), S0(), A1(), w0());
        }

        dj.a_2 j1() {
            return new dj.a_2(new qi.b_2(), r(), new cj.a_2());
        }

        Kf.d_2 j2() {
            return new Kf.d_2(U2());
        }

        /**
         * Eight collaborators, of which i3(), c3(), F1() and l3() depend on X() or I0().
         */
        Rm.b_2 j3() {
            return new Rm.b_2(i3(), c3(), F1(), o3(), new gm.c_2(), new Uk.c_2(), l3(), new Cn.a_2());
        }

        fk.h_2 k() {
            return new fk.h_2(I0());
        }

        Cf.c_2 k0() {
            return new Cf.c_2(m0(), w0());
        }

        fj.a_2 k1() {
            return new fj.a_2(l1());
        }

        jj.b_2 k2() {
            return new jj.b_2(new jj.a_2(), W2());
        }

        Uk.a_2 k3() {
            return new Uk.a_2(appComponentImpl.X());
        }

        wf.a_2 l() {
            return new wf.a_2(appComponentImpl.p(), appComponentImpl.O());
        }

        yg.a_2 l0() {
            return new yg.a_2(appComponentImpl.Q0());
        }

        fj.b_2 l1() {
            return new fj.b_2(r(), new cj.a_2());
        }

        hk.b_2 l2() {
            return new hk.b_2(I0());
        }

        Qm.b_2 l3() {
            return new Qm.b_2(I0());
        }

        ki.a_2 m() {
            return new ki.a_2(appComponentImpl.X());
        }

        Kg.f_2 m0() {
            return new Kg.f_2(w0(), appComponentImpl.v0(), appComponentImpl.R());
        }

        rj.a_2 m1() {
            return new rj.a_2(c1());
        }

        Xj.a_2 m2() {
            return new Xj.a_2(new Wj.a_2());
        }

        Rm.d_2 m3() {
            return new Rm.d_2(new Rm.c_2());
        }

        li.c_2 n() {
            return new li.c_2(r(), q());
        }

        wg.b_2 n0() {
            return new wg.b_2(appComponentImpl.b1());
        }

        ij.a_2 n1() {
            return new ij.a_2(k2());
        }

        ok.e_2 n2() {
            return new ok.e_2(A(), new ok.g_2(), I0());
        }

        Vk.b_2 n3() {
            return new Vk.b_2(N0());
        }

        /**
         * o() and p() share m() and q() as collaborators, but each call builds them separately, so
         * p() gets two ki.a_2 objects (through o() and y2()).
         */
        li.e_2 o() {
            return new li.e_2(new li.a_2(), new li.d_2(), m(), new ki.b_2(), q());
        }

        hh.d_2 o0() {
            return new hh.d_2(appComponentImpl.n2());
        }

        xj.a_2 o1() {
            return new xj.a_2(p1(), I0());
        }

        xk.a_2 o2() {
            return new xk.a_2(I0());
        }

        Rm.e_2 o3() {
            return new Rm.e_2(q3());
        }

        li.f_2 p() {
            return new li.f_2(n(), o(), y2(), I0());
        }

        yh.b_2 p0() {
            return new yh.b_2(I0(), K1());
        }

        xj.b_2 p1() {
            return new xj.b_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)), new xj.c_2());
        }

        yk.a_2 p2() {
            return new yk.a_2(I0(), o2());
        }

        kn.a_2 p3() {
            return new kn.a_2(new jn.a_2(), new jn.b_2(), I0());
        }

        li.g_2 q() {
            return new li.g_2(new li.b_2());
        }

        /**
         * Combines the application graph's j1() with a2(); r0() wraps this and w0() takes r0(), so
         * w0() reaches j1() through three steps.
         */
        Lf.a_2 q0() {
            return new Lf.a_2(appComponentImpl.j1(), a2());
        }

        mj.a_2 q1() {
            return new mj.a_2(new nj.a_2());
        }

        fk.i_2 q2() {
            return new fk.i_2(I0());
        }

        An.b_2 q3() {
            return new An.b_2(I0());
        }

        li.h_2 r() {
            return new li.h_2(I0());
        }

        Lf.b_2 r0() {
            return new Lf.b_2(q0());
        }

        rj.b_2 r1() {
            return new rj.b_2(m1());
        }

        ok.f_2 r2() {
            return new ok.f_2(I0());
        }

        pn.a_2 r3() {
            return new pn.a_2(i3(), c3(), new Uk.c_2(), new Cn.a_2());
        }

        Ei.a_2 s() {
            return new Ei.a_2(I0());
        }

        Kg.h_2 s0() {
            return new Kg.h_2(w0(), g0(), S1());
        }

        Wm.a_2 s1() {
            return new Wm.a_2(appComponentImpl.X(), I0());
        }

        Vf.b_2 s2() {
            return new Vf.b_2(appComponentImpl.O(), l());
        }

        pn.b_2 s3() {
            return new pn.b_2(I0(), h3());
        }

        ll.b_2 t() {
            return new ll.b_2(new ll.a_2());
        }

        ng.a_2 t0() {
            return new ng.a_2(appComponentImpl.t0(), appComponentImpl.F1());
        }

        Xm.a_2 t1() {
            return new Xm.a_2(I0(), s1(), new Uk.c_2());
        }

        Lh.c_2 t2() {
            return new Lh.c_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)));
        }

        tn.a_2 t3() {
            return new tn.a_2(i3(), c3(), new Uk.c_2(), s1(), new Cn.a_2());
        }

        Zi.a_2 u() {
            return new Zi.a_2(appComponentImpl.t());
        }

        vg.a_2 u0() {
            return new vg.a_2(appComponentImpl.X0());
        }

        Mh.a_2 u2() {
            return new Mh.a_2(so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)));
        }

        vn.a_2 u3() {
            return new vn.a_2(I0());
        }

        ek.e_2 v() {
            return new ek.e_2(appComponentImpl.X());
        }

        ah.a_2 v0() {
            return new ah.a_2(appComponentImpl.d2());
        }

        pm.b_2 v2() {
            return new pm.b_2(new om.b_2(), new om.a_2());
        }

        tn.b_2 v3() {
            return new tn.b_2(I0());
        }

        Kg.a_2 w() {
            return new Kg.a_2(w0());
        }

        /**
         * Built from the application graph's x1() and r0(); many providers and factories take
         * w0(), each call rebuilding both chains.
         */
        Kg.i_2 w0() {
            return new Kg.i_2(appComponentImpl.x1(), r0());
        }

        pm.c_2 w2() {
            return new pm.c_2(F());
        }

        Gn.a_2 w3() {
            return new Gn.a_2(i3(), c3(), o3(), new gm.c_2(), I0());
        }

        Kg.b_2 x() {
            return new Kg.b_2(appComponentImpl.x1(), r0());
        }

        /**
         * Six collaborators; w(), m0() and this method each call w0() again, so one call builds
         * three Kg.i_2 objects.
         */
        Kg.j_2 x0() {
            return new Kg.j_2(w0(), w(), Z(), x(), m0(), new Dg.d_2());
        }

        vg.d_2 x1() {
            return new vg.d_2(appComponentImpl.X0());
        }

        hh.l_2 x2() {
            return new hh.l_2(appComponentImpl.n2(), U(), w0());
        }

        /**
         * Eight collaborators; A3(), e2(), B2(), R3() and y3() each reach I0() again, and A3()
         * also calls k3().
         */
        Wk.f_2 x3() {
            return new Wk.f_2(I0(), A3(), new Wk.h_2(), e2(), B2(), new Wk.c_2(), R3(), y3());
        }

        Tg.a_2 y() {
            return new Tg.a_2(appComponentImpl.L1(), r0());
        }

        Kg.k_2 y0() {
            return new Kg.k_2(w0(), new Dg.e_2());
        }

        Lf.d_2 y1() {
            return new Lf.d_2(q0());
        }

        li.i_2 y2() {
            return new li.i_2(new qi.b_2(), m(), new ki.d_2());
        }

        Tk.a_2 y3() {
            return new Tk.a_2(I0());
        }

        hh.a_2 z() {
            return new hh.a_2(appComponentImpl.n2(), U(), D(), G2(), new dh.a_2());
        }

        Kg.l_2 z0() {
            return new Kg.l_2(appComponentImpl.x0(), Y0(), appComponentImpl.y2());
        }

        kg.a_2 z1() {
            return new kg.a_2(appComponentImpl.n0());
        }

        bg.d_2 z2() {
            return new bg.d_2(appComponentImpl.a0(), I2(), D2());
        }

        Rj.c_2 z3() {
            return new Rj.c_2(F2());
        }

        /**
         * Builds the object for one of the 57 slots of FragmentComponentImpl, choosing a case by
         * the fixed id and reading collaborators from the stored graphs.
         */
        private static final class SingletonProvider implements uo.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final FragmentComponentImpl fragmentComponentImpl;
            private final int id;

            SingletonProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    FragmentComponentImpl fragmentComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.fragmentComponentImpl = fragmentComponentImpl;
                this.id = id;
            }

            /**
             * Each call builds a new object for this id; no result is kept, so two get() calls on
             * the same provider return distinct instances.
             */
            @Override
            public Object get() {
                // Shortens the many calls into the fragment graph inside the switch.
                FragmentComponentImpl c = fragmentComponentImpl;
                switch (id) {
                    // Passes nine collaborators; x0() and E2() each reach w0() internally, so this
                    // get() builds several independent w0() chains.
                    case 0:
                        return new dk.i_2(c.x0(), c.E2(), c.K(), c.f(), c.M(), c.g(), c.q2(), c.d(), c.l2());
                    case 1:
                        return new zb.a_2(c.G2(), c.z2());
                    // One of six cases that pass the stored handle through the static accessor.
                    case 2:
                        return new di.k_2(FragmentComponentImpl.savedStateHandle(c), c.z2(), c.R(), c.C0(), c.p(),
                                c.M());
                    case 3:
                        return new pi.o_2(c.S(), c.e1(), new qi.a_2());
                    case 4:
                        return new Fm.a_2(c.C1(), c.D1(), appComponentImpl.x0(), c.V2(), c.y1(), c.M(), c.G0(),
                                c.j2(), c.L2(), c.K2(), c.I0());
                    case 5:
                        return new kl.j_2(FragmentComponentImpl.savedStateHandle(c), c.V(), c.W(), c.j0(), c.C2(),
                                c.M(), c.t(), c.S3());
                    case 6:
                        return new vi.i_2(c.G(), c.M(), c.s2());
                    case 7:
                        return new zi.p_2(c.H(), c.M(), c.Y(), c.s2());
                    case 8:
                        return new Xi.n_2(c.b0(), c.i1(), new zj.a_2());
                    case 9:
                        return new cm.k_2(c.d0(), c.M(), c.z2(), new dm.a_2());
                    case 10:
                        return new Zl.a_2(c.f0(), c.N(), c.M());
                    case 11:
                        return new fm.i_2(c.P0(), c.O0(), c.t0(), c.A0(), new hm.a_2(), c.z2(), c.f2(), c.J1(),
                                appComponentImpl.x0(), c.M(), c.w2());
                    // Cases 12 and 30 take no collaborators and construct their object directly.
                    case 12:
                        return new Ph.v_2();
                    case 13:
                        return new Si.n_2(c.g1(), c.a0(), new zj.a_2());
                    case 14:
                        return new hj.j_2(c.H2(), c.c0(), c.n1(), new zj.a_2());
                    case 15:
                        return new lj.d_2(c.H0(), c.q1(), new zj.a_2());
                    case 16:
                        return new P_2(c.h0(), appComponentImpl.v0(), c.t2(), c.b1(), c.o1(), c.u2(), c.M(), c.h1(),
                                c.I0());
                    case 17:
                        return new wm.u_2(c.x1(), c.u0(), c.U3(), c.a1(), c.z2(), c.E0(), c.M(), new xm.a_2());
                    case 18:
                        return new Am.k_2(c.n0(), c.M());
                    case 19:
                        return new jk.l_2(c.w0(), new kk.a_2(), c.M());
                    case 20:
                        return new Pj.p_2(FragmentComponentImpl.savedStateHandle(c), c.H1(), c.D0(), c.z3(), c.F0(),
                                c.T2(), c.Y2(), c.M0());
                    case 21:
                        return new Bm.f_2(c.P2(), c.D1(), c.J2(), c.l(), c.f3());
                    case 22:
                        return new im.e_2(c.E3(), appComponentImpl.R());
                    case 23:
                        return new Bl.r_2(c.p0(), c.N1(), c.C2(), c.M1(), c.M(), c.L3(), c.S3());
                    case 24:
                        return new qk.j_2(c.s0(), c.J3(), c.O1(), c.Q1(), c.M());
                    case 25:
                        return new bk.b_2(c.b2());
                    case 26:
                        return new wk.p_2(c.z0(), c.B(), c.S2(), c.p2(), c.M(), c.g3(), c.C3(), c.z1());
                    case 27:
                        return new mk.r_2(FragmentComponentImpl.savedStateHandle(c), c.y0(), c.D1(), c.n2(), c.s(),
                                c.r2(), c.M());
                    case 28:
                        return new Im.d_2(c.T(), new Jm.a_2(), c.k(), c.I0());
                    case 29:
                        return new Im.j_2(c.C(), c.M2(), c.C1(), c.I(), c.M(), c.J(), c.K3(), c.A2(), c.Z(),
                                new Jm.b_2(), c.w0(), new Mm.a_2(), new Jm.d_2(), c.j2(), c.V2(),
                                appComponentImpl.x0(), c.L2(), c.K2());
                    case 30:
                        return new Ej.a_2();
                    case 31:
                        return new Bk.g_2(c.a3());
                    case 32:
                        return new Om.k_2(appComponentImpl.v0());
                    case 33:
                        return new Gk.x_2(FragmentComponentImpl.savedStateHandle(c), new Hk.a_2());
                    case 34:
                        return new Nk.v_2(c.v0(), c.R2(), c.M(), c.e3(), new Mn.a_2());
                    case 35:
                        return new an.a_2(c.z2());
                    // Cases 36, 44, 45 and 49 read provider o (id 12) of the application graph, so
                    // they share that one provider while building everything else anew.
                    case 36:
                        return new Pm.p_2(c.K0(), (Vk.a_2) appComponentImpl.o.get(), c.j3(), c.L0());
                    case 37:
                        return new Pm.t_2(c.o0(), c.m3());
                    case 38:
                        return new Um.k_2(c.K0(), c.t1());
                    case 39:
                        return new Um.o_2(c.o0(), c.m3());
                    case 40:
                        return new cn.l_2(c.K0(), c.d2(), new en.b_2());
                    case 41:
                        return new cn.p_2(c.o0(), new Rm.c_2());
                    case 42:
                        return new hn.s(c.K0(), c.p3());
                    case 43:
                        return new w_2(c.O());
                    case 44:
                        return new mn.r_2(c.K0(), c.Z1(), c.y(), c.r3(), c.s3(), (Vk.a_2) appComponentImpl.o.get(),
                                c.x2(), c.M());
                    case 45:
                        return new mn.w_2((Vk.a_2) appComponentImpl.o.get());
                    case 46:
                        return new sn.m_2(c.K0(), c.B3(), c.z(), c.t3(), c.v3(), c.u3(), c.x2());
                    case 47:
                        return new En.l_2(c.K0(), c.w3());
                    case 48:
                        return new En.p_2(c.o0(), new Rm.c_2());
                    // Ten collaborators, starting with n3() (which reaches N0() and Q0()) and
                    // provider o of the application graph.
                    case 49:
                        return new Sk.x_2(c.n3(), (Vk.a_2) appComponentImpl.o.get(), appComponentImpl.v0(), c.X0(),
                                c.Z2(), c.X(), c.J0(), c.D0(), c.x3(), c.M0());
                    case 50:
                        return new ol.t_2(c.V0(), c.N3(), c.M());
                    case 51:
                        return new Ll.b_2(FragmentComponentImpl.savedStateHandle(c), c.w0(), new Ml.a_2(), c.M());
                    case 52:
                        return new tl.h_2(c.P3(), c.i2(), c.M());
                    case 53:
                        return new Hl.d_2(c.w0(), c.Q3(), c.M());
                    case 54:
                        return new xl.g_2(c.U0(), new yl.a_2(), c.M());
                    case 55:
                        return new gl.m_2(c.W0(), c.W3(), c.M());
                    // Last valid id; it combines R0(), Q2(), N2() and O2(), and the a() map pairs
                    // it with its final key.
                    case 56:
                        return new Jn.h_2(c.R0(), c.Q2(), c.N2(), c.O2());
                    // Throws AssertionError with the unexpected id; only 0 to 56 are assigned by
                    // the initializers.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity graph: keeps the Activity, five providers and factories built from the activity
     * and the application graph, sets members on InjectActivity, and returns builders for the
     * view, fragment and view-model graphs.
     */
    private static final class ActivityCImpl extends app.injection.b_2 {
        /**
         * Providers e, f, g, h and i, ids 1, 0, 3, 2 and 4, passed through uo.a_2.c in
         * initialize(); factories here and in FragmentComponentImplAlt read them through get().
         */
        uo.d_2 e;
        uo.d_2 f;
        uo.d_2 g;
        uo.d_2 h;
        uo.d_2 i;
        private final ActivityCImpl activityCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * Kept for i(), j() and provider id 3, which all derive their results from it.
         */
        private final Activity activity;

        ActivityCImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
                Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activity = activity;
            initialize(activity);
        }

        /**
         * Static accessor the provider uses to read the activity from this graph.
         */
        static Activity activity(ActivityCImpl impl) {
            return impl.activity;
        }

        /**
         * Order keeps each field assigned before a provider that reads it: e (id 1) comes before f
         * (id 0), whose get() calls A(), r() and s(), which read e; g (id 3) comes before h (id
         * 2), which reads g.
         */
        private void initialize(Activity activity) {
            e = uo.a_2.c(new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, activityCImpl, 1));
            f = uo.a_2.c(new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, activityCImpl, 0));
            g = uo.a_2.c(new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, activityCImpl, 3));
            h = uo.a_2.c(new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, activityCImpl, 2));
            i = uo.a_2.c(new SingletonProvider(appComponentImpl, activityRetainedComponentImpl, activityCImpl, 4));
        }

        /**
         * Six setters on Bm.e_2 in a fixed order; f.get() supplies the one shared Em.a_2, while
         * k(), z(), D(), w() and l() each build fresh objects.
         */
        private InjectActivity inject(InjectActivity injectActivity) {
            Bm.e_2.a(injectActivity, k());
            Bm.e_2.d(injectActivity, (Em.a_2) f.get());
            Bm.e_2.e(injectActivity, z());
            Bm.e_2.f(injectActivity, D());
            Bm.e_2.c(injectActivity, w());
            Bm.e_2.b(injectActivity, l());
            return injectActivity;
        }

        /**
         * A(), r() and s() each wrap e.get(), so all three share the single Jd.i_2 that provider
         * id 1 builds.
         */
        Cg.c_2 A() {
            return new Cg.c_2((Bg.a_2) e.get());
        }

        Df.b_2 B() {
            return new Df.b_2(appComponentImpl.k(), n());
        }

        Ag.c_2 C() {
            return new Ag.c_2(appComponentImpl.r1());
        }

        /**
         * Combines v(), provider e and C(); v() reaches o() and y(), so this chain touches the
         * application graph's j1() and k().
         */
        Ag.g_2 D() {
            return new Ag.g_2(v(), (Bg.a_2) e.get(), C());
        }

        /**
         * Pairs the key map from b() with a new ViewModelComponentBuilder through qo.b_2.a;
         * FragmentComponentImplAlt.a() returns this same call.
         */
        @Override
        public qo.a_2.c_2 a() {
            return qo.b_2.a(b(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * Maps 57 keys to values from static a() calls; the values are computed on each call, not
         * taken from providers.
         */
        @Override
        public Map b() {
            return uo.b_2.a(B_2.b(57).f(dk.n_2.a, dk.l_2.a()).f(zb.d_2.a, zb.b_2.a()).f(di.n_2.a, di.l_2.a())
                    .f(pi.r_2.a, pi.p_2.a()).f(Fm.f_2.a, Fm.d_2.a()).f(kl.n_2.a, kl.l_2.a()).f(vi.m_2.a, vi.k_2.a())
                    .f(zi.t_2.a, zi.r_2.a()).f(Xi.q_2.a, Xi.o_2.a()).f(cm.n_2.a, cm.l_2.a()).f(Zl.d_2.a, Zl.b_2.a())
                    .f(fm.l_2.a, fm.j_2.a()).f(Ph.y_2.a, Ph.w_2.a()).f(Si.q_2.a, Si.o_2.a()).f(hj.m_2.a, hj.k_2.a())
                    .f(lj.g_2.a, lj.e_2.a()).f(V_2.a, T_2.a()).f(wm.B_2.a, wm.z_2.a()).f(Am.n_2.a, Am.l_2.a())
                    .f(jk.o_2.a, jk.m_2.a()).f(Pj.s.a, Pj.q_2.a()).f(Bm.i_2.a, Bm.g_2.a()).f(im.h_2.a, im.f_2.a())
                    .f(Bl.w_2.a, Bl.u_2.a()).f(qk.o_2.a, qk.m_2.a()).f(bk.e_2.a, bk.c_2.a()).f(wk.u_2.a, wk.s.a())
                    .f(mk.u_2.a, mk.s.a()).f(Im.g_2.a, Im.e_2.a()).f(Im.t_2.a, Im.r_2.a()).f(Ej.d_2.a, Ej.b_2.a())
                    .f(Bk.j_2.a, Bk.h_2.a()).f(Om.n_2.a, Om.l_2.a()).f(Gk.A_2.a, Gk.y_2.a()).f(Nk.y_2.a, Nk.w_2.a())
                    .f(an.d_2.a, an.b_2.a()).f(Pm.s.a, Pm.q_2.a()).f(Pm.w_2.a, Pm.u_2.a()).f(Um.n_2.a, Um.l_2.a())
                    .f(Um.r_2.a, Um.p_2.a()).f(cn.o_2.a, cn.m_2.a()).f(cn.s.a, cn.q_2.a()).f(hn.v_2.a, hn.t_2.a())
                    .f(hn.z_2.a, hn.x_2.a()).f(mn.v_2.a, mn.t_2.a()).f(mn.z_2.a, mn.x_2.a()).f(sn.p_2.a, sn.n_2.a())
                    .f(En.o_2.a, En.m_2.a()).f(En.s.a, En.q_2.a()).f(Sk.A_2.a, Sk.y_2.a()).f(ol.w_2.a, ol.u_2.a())
                    .f(Ll.e_2.a, Ll.c_2.a()).f(tl.m_2.a, tl.k_2.a()).f(Hl.g_2.a, Hl.e_2.a()).f(xl.j_2.a, xl.h_2.a())
                    .f(gl.q_2.a, gl.o_2.a()).f(Jn.k_2.a, Jn.i_2.a()).a());
        }

        /**
         * Returns a new Gh.a_2 each call, with no collaborators.
         */
        @Override
        public Gh.a_2 c() {
            return new Gh.a_2();
        }

        /**
         * Builder for FragmentComponentImplAlt2, the graph that receives a View.
         */
        @Override
        public po.e_2 d() {
            return new ViewComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityCImpl);
        }

        @Override
        public void e(InjectActivity injectActivity) {
            inject(injectActivity);
        }

        /**
         * Returns a new ViewModelComponentBuilder for this activity's retained graph, without the
         * key map that a() adds.
         */
        @Override
        public po.f_2 f() {
            return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Builder for FragmentComponentImplAlt, the graph that receives a Fragment.
         */
        @Override
        public po.c_2 g() {
            return new ViewWithFragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl,
                    activityCImpl);
        }

        /**
         * i() and j() derive objects from the stored activity through rb.c_2.a and rb.b_2.a;
         * providers ids 1 and 4 call i().
         */
        androidx.activity.h_2 i() {
            return rb.c_2.a(activity);
        }

        androidx.lifecycle.n_2 j() {
            return rb.b_2.a(activity);
        }

        /**
         * Combines v(), two new Dm helpers and z(); inject(InjectActivity) passes it first.
         */
        Cm.a_2 k() {
            return new Cm.a_2(v(), new Dm.a_2(), new Dm.b_2(), z());
        }

        /**
         * Wraps q(), which combines j1(), a new Dh.c_2 and o(); fragments in
         * FragmentComponentImplAlt receive this.
         */
        Jn.a_2 l() {
            return new Jn.a_2(q());
        }

        /**
         * Builds tf.a_2 from the application graph's i(), the same construction as
         * AppComponentImpl.v0().
         */
        tf.a_2 m() {
            return new tf.a_2(appComponentImpl.i());
        }

        hg.b_2 n() {
            return new hg.b_2(m(), appComponentImpl.F1(), new fg.a_2());
        }

        /**
         * Pairs the application graph's j1() with y(), which reaches B() and so n() and m().
         */
        Lf.a_2 o() {
            return new Lf.a_2(appComponentImpl.j1(), y());
        }

        /**
         * Wraps the application graph's b1(); view and fragment injectors call it once per
         * injection, so each target gets its own instance.
         */
        wg.c_2 p() {
            return new wg.c_2(appComponentImpl.b1());
        }

        Dh.b_2 q() {
            return new Dh.b_2(appComponentImpl.j1(), new Dh.c_2(), o());
        }

        Cg.a_2 r() {
            return new Cg.a_2((Bg.a_2) e.get());
        }

        Cg.b_2 s() {
            return new Cg.b_2((Bg.a_2) e.get());
        }

        Lf.d_2 v() {
            return new Lf.d_2(o());
        }

        /**
         * Combines s() from the application graph with j().
         */
        yb.b_2 w() {
            return new yb.b_2(appComponentImpl.s(), j());
        }

        /**
         * x() and z() both pass Hd.b_2.a() into their own types.
         */
        Id.a_2 x() {
            return new Id.a_2(Hd.b_2.a());
        }

        Lf.e_2 y() {
            return new Lf.e_2(B());
        }

        Kh.a_2 z() {
            return new Kh.a_2(Hd.b_2.a());
        }

        /**
         * Builds the object for one of the five activity-graph slots, selected by the fixed id.
         */
        private static final class SingletonProvider implements uo.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ActivityCImpl activityCImpl;
            private final int id;

            SingletonProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.activityCImpl = activityCImpl;
                this.id = id;
            }

            /**
             * Each call builds a new object for this id; the nested checks test ids 0 to 4 and any
             * other value throws AssertionError.
             */
            @Override
            public Object get() {
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            if (providerId != 3) {
                                if (providerId != 4) {
                                    throw new AssertionError(id);
                                }
                                // Id 4: combines the application context with i() from the
                                // activity.
                                return new Me.b_2(
                                        so.b_2.a(AppComponentImpl.applicationContextModule(appComponentImpl)),
                                        activityCImpl.i());
                            }
                            // Id 3: wraps the stored activity in dc.c_2.
                            return new dc.c_2(ActivityCImpl.activity(activityCImpl));
                        }
                        // Id 2: reads provider g (id 3), so g must be assigned before h's provider
                        // is used.
                        return new gc.b_2(appComponentImpl.p1(), (dc.c_2) activityCImpl.g.get(),
                                appComponentImpl.w2());
                    }
                    // Id 1: combines i(), x(), p(), the application graph's F1() and j().
                    return new Jd.i_2(activityCImpl.i(), activityCImpl.x(), activityCImpl.p(), appComponentImpl.F1(),
                            activityCImpl.j());
                }
                // Id 0: calls A(), r() and s(), each reading provider e (id 1).
                return new Em.a_2(activityCImpl.A(), activityCImpl.r(), activityCImpl.s());
            }
        }
    }

    /**
     * Graph built from a View: each inject method sets the activity graph's p() on its target, and
     * the View argument is received but not stored.
     */
    private static final class FragmentComponentImplAlt2 extends app.injection.g_2 {
        private final FragmentComponentImplAlt2 fragmentComponentImplAlt2 = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;

        FragmentComponentImplAlt2(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Each of the three injectors calls activityCImpl.p() once, so every target receives its
         * own wg.c_2 instance.
         */
        private KeyButton inject(KeyButton button) {
            Am.b_2.a(button, activityCImpl.p());
            return button;
        }

        private KeyTextInputLayout inject(KeyTextInputLayout layout) {
            Am.g_2.a(layout, activityCImpl.p());
            return layout;
        }

        private KeyTextView inject(KeyTextView view) {
            Am.i_2.a(view, activityCImpl.p());
            return view;
        }

        /**
         * The a, b and c overrides forward to the matching private inject(...) by parameter type:
         * KeyButton, KeyTextView and KeyTextInputLayout.
         */
        @Override
        public void a(KeyButton button) {
            inject(button);
        }

        @Override
        public void b(KeyTextView view) {
            inject(view);
        }

        @Override
        public void c(KeyTextInputLayout layout) {
            inject(layout);
        }
    }

    /**
     * Graph built from a Fragment: private inject methods set collaborators on particular fragment
     * types, public overrides route to them, and several overrides leave their target untouched.
     */
    private static final class FragmentComponentImplAlt extends app.injection.d_2 {
        private final FragmentComponentImplAlt fragmentComponentImplAlt = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;

        FragmentComponentImplAlt(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
                Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Sets p() and l() from the activity graph; the l() call builds a new Jn.a_2 chain each
         * time.
         */
        private cm.g_2 inject(cm.g_2 instance) {
            cm.i_2.b(instance, activityCImpl.p());
            cm.i_2.a(instance, activityCImpl.l());
            return instance;
        }

        /**
         * Sets p() from the activity graph and a0(), which wraps another p() call, so the target
         * gets two separate wg.c_2 objects.
         */
        private com.valraro.ajax.ui.xml.fixtures.a_2 inject(com.valraro.ajax.ui.xml.fixtures.a_2 instance) {
            fm.g_2.a(instance, activityCImpl.p());
            fm.g_2.b(instance, a0());
            return instance;
        }

        private wm.o_2 inject(wm.o_2 instance) {
            wm.q_2.a(instance, activityCImpl.p());
            return instance;
        }

        /**
         * Sets p(), e0() and j0(); e0() reads activity provider h, and j0() reaches h again
         * through i0().
         */
        private LoginFragment inject(LoginFragment fragment) {
            Fm.o_2.a(fragment, activityCImpl.p());
            Fm.o_2.b(fragment, e0());
            Fm.o_2.c(fragment, j0());
            return fragment;
        }

        /**
         * Sets l() and e0(); OnboardingFragment gets j0() instead, and LoginFragment gets both
         * e0() and j0().
         */
        private MainScreenFragment inject(MainScreenFragment fragment) {
            Pj.d_2.a(fragment, activityCImpl.l());
            Pj.d_2.b(fragment, e0());
            return fragment;
        }

        private im.b_2 inject(im.b_2 instance) {
            im.d_2.a(instance, activityCImpl.l());
            return instance;
        }

        /**
         * Sets only j0(), the same collaborator chain that LoginFragment receives as its third
         * argument.
         */
        private OnboardingFragment inject(OnboardingFragment fragment) {
            Fm.t_2.a(fragment, j0());
            return fragment;
        }

        private Lm.l_2 inject(Lm.l_2 instance) {
            Lm.n_2.a(instance, activityCImpl.p());
            return instance;
        }

        /**
         * Sets p() from the activity graph and R() from the application graph.
         */
        private Lm.w_2 inject(Lm.w_2 instance) {
            Lm.y_2.b(instance, activityCImpl.p());
            Lm.y_2.a(instance, appComponentImpl.R());
            return instance;
        }

        /**
         * Sets l0() first, then p(); l0() reads activity provider i (id 4) through I(), b0(), k0()
         * and J().
         */
        private SplashFragment inject(SplashFragment fragment) {
            Om.j_2.b(fragment, l0());
            Om.j_2.a(fragment, activityCImpl.p());
            return fragment;
        }

        private mn.n_2 inject(mn.n_2 instance) {
            mn.p_2.a(instance, activityCImpl.l());
            return instance;
        }

        private TicketsOverviewFragment inject(TicketsOverviewFragment fragment) {
            Zm.w_2.a(fragment, activityCImpl.l());
            return fragment;
        }

        @Override
        public void A(cm.g_2 instance) {
            inject(instance);
        }

        /**
         * The B, D, F and G overrides have empty bodies, so those targets receive nothing.
         */
        @Override
        public void B(mn.e_2 instance) {}

        @Override
        public void C(com.valraro.ajax.ui.xml.fixtures.a_2 instance) {
            inject(instance);
        }

        @Override
        public void D(En.j_2 instance) {}

        @Override
        public void E(mn.n_2 instance) {
            inject(instance);
        }

        @Override
        public void F(sm.b_2 instance) {}

        @Override
        public void G(Pm.f_2 instance) {}

        @Override
        public void H(Lm.w_2 instance) {
            inject(instance);
        }

        /**
         * I(), J(), b0() and k0() each read activity provider i; I() also takes activityCImpl.m(),
         * which rebuilds the application graph's i() chain.
         */
        kh.a_2 I() {
            return new kh.a_2((jh.a_2) activityCImpl.i.get(), activityCImpl.m());
        }

        kh.b_2 J() {
            return new kh.b_2((jh.a_2) activityCImpl.i.get());
        }

        Fi.a_2 K() {
            return new Fi.a_2(activityCImpl.p());
        }

        Gf.b_2 L() {
            return new Gf.b_2(appComponentImpl.C(), activityCImpl.o());
        }

        Lf.b_2 M() {
            return new Lf.b_2(activityCImpl.o());
        }

        /**
         * Built from x1() and M(); M() wraps activityCImpl.o(), so N() reaches the application
         * graph's j1() and k().
         */
        Kg.i_2 N() {
            return new Kg.i_2(appComponentImpl.x1(), M());
        }

        /**
         * Returns the activity graph's a(), which pairs its key map with a new
         * ViewModelComponentBuilder.
         */
        @Override
        public qo.a_2.c_2 a() {
            return activityCImpl.a();
        }

        gm.a_2 a0() {
            return new gm.a_2(activityCImpl.p());
        }

        @Override
        public void b(OnboardingFragment fragment) {
            inject(fragment);
        }

        kh.c_2 b0() {
            return new kh.c_2((jh.a_2) activityCImpl.i.get());
        }

        @Override
        public void c(wm.f_2 instance) {}

        Kf.d_2 c0() {
            return new Kf.d_2(h0());
        }

        @Override
        public void d(hn.g_2 instance) {}

        Kf.e_2 d0() {
            return new Kf.e_2((Jf.a_2) activityCImpl.h.get());
        }

        @Override
        public void e(En.f_2 instance) {}

        /**
         * Wraps d0(), which reads activity provider h (id 2).
         */
        Gm.a_2 e0() {
            return new Gm.a_2(d0());
        }

        @Override
        public void f(E_2 instance) {}

        wf.b_2 f0() {
            return new wf.b_2(appComponentImpl.p());
        }

        @Override
        public void g(LoginFragment fragment) {
            inject(fragment);
        }

        /**
         * Six collaborators, including L() and N(), both built from activityCImpl.o(), and f0()
         * from the application graph's p().
         */
        hh.m_2 g0() {
            return new hh.m_2(appComponentImpl.n2(), appComponentImpl.r1(), L(), N(), f0(), new dh.a_2());
        }

        @Override
        public void h(im.b_2 instance) {
            inject(instance);
        }

        Ag.e_2 h0() {
            return new Ag.e_2(appComponentImpl.r1());
        }

        @Override
        public void i(Lm.p_2 instance) {}

        Kf.f_2 i0() {
            return new Kf.f_2((Jf.a_2) activityCImpl.h.get(), c0());
        }

        @Override
        public void j(cn.j_2 instance) {}

        /**
         * Combines i0(), g0() and K(); i0() reads activity provider h and c0(), which reaches the
         * application graph's r1().
         */
        Gm.b_2 j0() {
            return new Gm.b_2(i0(), g0(), K());
        }

        @Override
        public void k(hn.q_2 instance) {}

        kh.d_2 k0() {
            return new kh.d_2((jh.a_2) activityCImpl.i.get());
        }

        /**
         * Returns a new ViewWithFragmentComponentBuilder2 that carries this graph, so the view
         * graph it builds keeps a reference back here.
         */
        @Override
        public po.g_2 l() {
            return new ViewWithFragmentComponentBuilder2(appComponentImpl, activityRetainedComponentImpl,
                    activityCImpl, fragmentComponentImplAlt);
        }

        /**
         * Combines four objects, each reading activity provider i, so all four share that one
         * Me.b_2-built object.
         */
        Om.o_2 l0() {
            return new Om.o_2(I(), b0(), k0(), J());
        }

        @Override
        public void m(wm.o_2 instance) {
            inject(instance);
        }

        @Override
        public void n(cn.f_2 instance) {}

        @Override
        public void o(Um.i_2 instance) {}

        @Override
        public void p(Jn.f_2 instance) {}

        @Override
        public void q(Lm.l_2 instance) {
            inject(instance);
        }

        @Override
        public void r(Pm.n_2 instance) {}

        @Override
        public void s(TicketsOverviewFragment fragment) {
            inject(fragment);
        }

        @Override
        public void t(Um.f_2 instance) {}

        @Override
        public void u(MainScreenFragment fragment) {
            inject(fragment);
        }

        @Override
        public void v(nm.b_2 instance) {}

        @Override
        public void w(Lm.g_2 instance) {}

        /**
         * RegisterFragment receives nothing here; the body is empty.
         */
        @Override
        public void x(RegisterFragment fragment) {}

        @Override
        public void y(SplashFragment fragment) {
            inject(fragment);
        }

        @Override
        public void z(sn.k_2 instance) {}
    }

    /**
     * Graph built from a View inside a fragment; it keeps references to the graphs above it and
     * defines no methods of its own.
     */
    private static final class ViewWithFragmentComponentImpl extends app.injection.i_2 {
        private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentComponentImplAlt fragmentComponentImplAlt;

        ViewWithFragmentComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
                FragmentComponentImplAlt fragmentComponentImplAlt, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentComponentImplAlt = fragmentComponentImplAlt;
        }
    }

    /**
     * Collects the Service for the service graph; only AppComponentImpl.a() creates one.
     */
    private static final class ServiceComponentBuilder implements po.d_2 {
        private Service service;
        private final AppComponentImpl appComponentImpl;

        /**
         * Passes the stored service and Service.class to uo.c_2.a first, then builds a new
         * ServiceComponentImpl each call.
         */
        @Override
        public app.injection.e_2 build() {
            uo.c_2.a(service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }

        /**
         * Stores the result of uo.c_2.b for the given service and returns this for chaining into
         * build().
         */
        @Override
        public ServiceComponentBuilder a(Service service) {
            this.service = (Service) uo.c_2.b(service);
            return this;
        }

        /**
         * Private, so only code within AppComponent can create the builder, which keeps it bound
         * to one application graph.
         */
        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Collects the handle and the lifecycle object that FragmentComponentImpl needs; both fields
     * start as null.
     */
    private static final class ViewModelComponentBuilder implements po.f_2 {
        private L_2 savedStateHandle;
        private lo.c_2 viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Passes each stored field with its class to uo.c_2.a before construction; a field never
         * set by a() or b() is still null at that point.
         */
        @Override
        public app.injection.h_2 build() {
            uo.c_2.a(savedStateHandle, L_2.class);
            uo.c_2.a(viewModelLifecycle, lo.c_2.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle,
                    viewModelLifecycle);
        }

        /**
         * a() stores the handle and b() stores the lifecycle object, each through uo.c_2.b, and
         * both return this for chaining.
         */
        @Override
        public ViewModelComponentBuilder a(L_2 handle) {
            savedStateHandle = (L_2) uo.c_2.b(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder b(lo.c_2 lifecycle) {
            viewModelLifecycle = (lo.c_2) uo.c_2.b(lifecycle);
            return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Collects the View that FragmentComponentImplAlt2 is built from.
     */
    private static final class ViewComponentBuilder implements po.e_2 {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * Passes the stored view and View.class to uo.c_2.a, then builds a new
         * FragmentComponentImplAlt2 each call.
         */
        @Override
        public app.injection.g_2 build() {
            uo.c_2.a(view, View.class);
            return new FragmentComponentImplAlt2(appComponentImpl, activityRetainedComponentImpl, activityCImpl, view);
        }

        /**
         * Stores the result of uo.c_2.b for the given view and returns this.
         */
        @Override
        public ViewComponentBuilder view(View view) {
            this.view = (View) uo.c_2.b(view);
            return this;
        }

        private ViewComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Collects the View for ViewWithFragmentComponentImpl and holds the fragment graph that
     * created it.
     */
    private static final class ViewWithFragmentComponentBuilder2 implements po.g_2 {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentComponentImplAlt fragmentComponentImplAlt;

        /**
         * Passes the stored view and View.class to uo.c_2.a, then builds a new
         * ViewWithFragmentComponentImpl linked to the fragment graph.
         */
        @Override
        public app.injection.i_2 build() {
            uo.c_2.a(view, View.class);
            return new ViewWithFragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl,
                    fragmentComponentImplAlt, view);
        }

        @Override
        public ViewWithFragmentComponentBuilder2 view(View view) {
            this.view = (View) uo.c_2.b(view);
            return this;
        }

        private ViewWithFragmentComponentBuilder2(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
                FragmentComponentImplAlt fragmentComponentImplAlt) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentComponentImplAlt = fragmentComponentImplAlt;
        }
    }

    /**
     * Collects the Fragment that FragmentComponentImplAlt is built from; ActivityCImpl.g() creates
     * it.
     */
    private static final class ViewWithFragmentComponentBuilder implements po.c_2 {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * Passes the stored fragment and Fragment.class to uo.c_2.a, then builds a new
         * FragmentComponentImplAlt each call.
         */
        @Override
        public app.injection.d_2 build() {
            uo.c_2.a(fragment, Fragment.class);
            return new FragmentComponentImplAlt(appComponentImpl, activityRetainedComponentImpl, activityCImpl,
                    fragment);
        }

        @Override
        public ViewWithFragmentComponentBuilder a(Fragment fragment) {
            this.fragment = (Fragment) uo.c_2.b(fragment);
            return this;
        }

        private ViewWithFragmentComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Collects the Activity for ActivityCImpl; ActivityRetainedComponentImpl.a() creates it with
     * both outer graphs.
     */
    private static final class ActivityComponentBuilder implements po.a_2 {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = (Activity) uo.c_2.b(activity);
            return this;
        }

        /**
         * Passes the stored activity and Activity.class to uo.c_2.a, then builds a new
         * ActivityCImpl, whose constructor assigns its five providers.
         */
        @Override
        public app.injection.b_2 build() {
            uo.c_2.a(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Collects the holder object the activity-retained graph is built from; AppComponentImpl.e()
     * creates it.
     */
    private static final class ActivityRetainedComponentBuilder implements po.b_2 {
        private ro.g_2 savedStateHandleHolder;
        private final AppComponentImpl appComponentImpl;

        /**
         * Passes the stored holder and ro.g_2.class to uo.c_2.a, then builds a new
         * ActivityRetainedComponentImpl each call.
         */
        @Override
        public app.injection.c_2 build() {
            uo.c_2.a(savedStateHandleHolder, ro.g_2.class);
            return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
        }

        /**
         * Stores the result of uo.c_2.b for the given holder and returns this, so a(...) must come
         * before build() for the holder to be set.
         */
        @Override
        public ActivityRetainedComponentBuilder a(ro.g_2 holder) {
            savedStateHandleHolder = (ro.g_2) uo.c_2.b(holder);
            return this;
        }

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
