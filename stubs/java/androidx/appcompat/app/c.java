// Stand-in for AndroidX AppCompatActivity under its minified name (androidx.appcompat.app.c).
package androidx.appcompat.app;

public class c extends AppCompatActivity {
    public c() {
    }
}
