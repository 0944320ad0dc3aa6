"""Points a jar built on the old Android support library at AndroidX, in place: every constant-pool
string naming a class of MAP is rewritten (Caldroid 3.0.1's fragments must be AndroidX fragments,
since the app extends them and shows them with AndroidX's FragmentManager).
Usage: jetify.py JAR"""
import io, struct, sys, zipfile

MAP = [("android/support/annotation/", "androidx/annotation/"),
       ("android/support/v4/app/", "androidx/fragment/app/"),
       ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
       ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in MAP:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


src = zipfile.ZipFile(sys.argv[1])
buffer = io.BytesIO()
with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item)
        dst.writestr(item, rewrite(data) if item.filename.endswith(".class") else data)
src.close()
open(sys.argv[1], "wb").write(buffer.getvalue())
