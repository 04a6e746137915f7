# View binding: for each res/layout/activity_foo.xml writes databinding/ActivityFooBinding.java.
import os, re, sys, xml.etree.ElementTree as ET
src, out = sys.argv[1:]
PKG = "com.velbetor.jadwalsholatkiblatdanbacaan"
ID = "{http://schemas.android.com/apk/res/android}id"
camel = lambda s: re.sub(r"_(\w)", lambda m: m.group(1).upper(), s)
os.makedirs(f"{out}/{PKG.replace('.', '/')}/databinding", exist_ok=True)
for f in sorted(os.listdir(src)):
    name = f[:-4]
    cls = "".join(p.capitalize() for p in name.split("_")) + "Binding"
    views = []
    for e in ET.parse(f"{src}/{f}").iter():
        if ID in e.attrib:
            t = e.tag if "." in e.tag else ("android.view." if e.tag in ("View", "ViewStub") else "android.widget.") + e.tag
            views.append((t, e.attrib[ID].split("/")[1]))
    fields = "".join(f"  public final {t} {camel(i)};\n" for t, i in views)
    finds = "".join(f"    {camel(i)} = root.findViewById({PKG}.R.id.{i});\n" for t, i in views)
    open(f"{out}/{PKG.replace('.', '/')}/databinding/{cls}.java", "w").write(f"""package {PKG}.databinding;
public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final android.view.View root;
{fields}  private {cls}(android.view.View root) {{
    this.root = root;
{finds}  }}
  public android.view.View getRoot() {{ return root; }}
  public static {cls} inflate(android.view.LayoutInflater inflater) {{
    return new {cls}(inflater.inflate({PKG}.R.layout.{name}, null, false));
  }}
}}
""")
