#!/usr/bin/env python3
"""Placeholder art: writes the app's PNG drawables (one solid shape each, on a transparent
background) into src/main/res. Python standard library only. Run from the project root:
    python3 tools/placeholders/drawables.py
"""
import colorsys, os, struct, zlib

RES = os.path.join(os.path.dirname(__file__), "..", "..", "src", "main", "res")


def inside(shape, x, y):
    """x, y in [-1, 1]; True where the shape is filled."""
    r2 = x * x + y * y
    if shape == "disc":
        return r2 <= 0.81
    if shape == "ring":
        return 0.36 <= r2 <= 0.81
    if shape == "square":
        return abs(x) <= 0.8 and abs(y) <= 0.8
    if shape == "diamond":
        return abs(x) + abs(y) <= 0.9
    if shape == "triangle":
        return -0.8 <= y <= 0.8 and abs(x) <= (y + 0.8) / 2
    if shape == "triangle_down":
        return -0.8 <= y <= 0.8 and abs(x) <= (0.8 - y) / 2
    if shape == "cross":
        return (abs(x) <= 0.2 and abs(y) <= 0.8) or (abs(y) <= 0.2 and abs(x) <= 0.8)
    if shape == "bars":
        return abs(x) <= 0.8 and any(abs(y - c) <= 0.14 for c in (-0.55, 0, 0.55))
    if shape == "full":
        return True
    raise ValueError(shape)


def png(path, w, h, shape, rgb):
    rows = []
    for j in range(h):
        row = bytearray([0])
        for i in range(w):
            x, y = (2 * i + 1) / w - 1, (2 * j + 1) / h - 1
            row += bytes(rgb) + b"\xff" if inside(shape, x, y) else b"\0\0\0\0"
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def hexrgb(s):
    return tuple(int(s[i:i + 2], 16) for i in (1, 3, 5))


def hls(h, l, s):
    return tuple(round(c * 255) for c in colorsys.hls_to_rgb(h / 360, l, s))


# name: (size, shape, colour)
ICONS = {
    # day types (colours of R.color fruit/root/flower/leaf)
    "ic_banana": (48, "disc", "#E64A19"), "ic_carrot": (48, "triangle_down", "#6D4C41"),
    "ic_flower": (48, "diamond", "#D81B60"), "ic_leaf": (48, "triangle", "#388E3C"),
    "ic_none": (48, "ring", "#9E9E9E"), "ic_exit": (48, "square", "#8E24AA"),
    "ic_lune_montante_topbar": (48, "triangle", "#42A5F5"),
    "ic_lune_descendante_topbar": (48, "triangle_down", "#FFA726"),
    # weather and seasons
    "sunny": (48, "disc", "#FDD835"), "cloudy4": (48, "disc", "#B0BEC5"), "cloudy5": (48, "disc", "#78909C"),
    "shower3": (48, "triangle_down", "#1E88E5"), "snow4": (48, "diamond", "#81D4FA"),
    "tstorm3": (48, "triangle", "#5E35B1"), "fog": (48, "bars", "#A1887F"), "dunno": (48, "ring", "#EC407A"),
    "spring": (96, "square", "#9CCC65"), "summer": (96, "square", "#FFB300"),
    "autumn": (96, "square", "#D84315"), "winter": (96, "square", "#4FC3F7"),
    # main menu
    "ic_advice": (48, "triangle", "#43A047"), "ic_clock": (48, "ring", "#5C6BC0"),
    "ic_community": (48, "disc", "#FF7043"), "ic_dictionary": (48, "square", "#8D6E63"),
    "ic_forum": (48, "disc", "#29B6F6"), "ic_gallery": (48, "square", "#AB47BC"),
    "ic_help": (48, "ring", "#FFB300"), "ic_news": (48, "bars", "#EF5350"),
    "ic_notes": (48, "diamond", "#FFA726"), "ic_search": (48, "ring", "#26A69A"),
    "ic_settings": (48, "cross", "#78909C"), "ic_sync_cloud": (48, "disc", "#42A5F5"),
    "monjardin_icon": (48, "square", "#66BB6A"),
    # bottom bar, toolbar and action icons
    "ic_calendar": (24, "square", "#2E7D32"), "ic_menu": (24, "bars", "#2E7D32"),
    "ic_copy": (24, "square", "#90CAF9"), "ic_send": (24, "triangle", "#FFFFFF"),
    "ic_avatar": (24, "disc", "#E0F2F1"), "ic_logout": (24, "square", "#FFCCBC"),
    "ic_add_white_36dp": (36, "cross", "#FFFFFF"), "ic_delete_white_24dp": (24, "square", "#FFFFFF"),
    "user_icon": (24, "disc", "#FFFFFF"), "lnj_adaptive": (24, "disc", "#FFFFFF"),
    "ic_checked_checkbox": (24, "square", "#FFFFFF"), "ic_error": (24, "cross", "#FFFFFF"),
    # collaborative advice
    "ic_add_calendar": (48, "cross", "#43A047"), "ic_edit": (48, "diamond", "#FB8C00"),
    "ic_cancel": (48, "square", "#E53935"),
    # loading states and misc
    "ic_sync": (48, "ring", "#90A4AE"), "ic_image_error": (48, "cross", "#E53935"),
    "image_loader": (48, "ring", "#CFD8DC"), "image_loader_error": (48, "cross", "#EF9A9A"),
    "postit": (48, "square", "#FFEE58"), "autre": (48, "ring", "#757575"),  # the "Other" plant tile
}

SIGNS = ["aries", "taurus", "gemini", "cancer", "leo", "virgo",
         "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"]


def main():
    d = os.path.join(RES, "drawable")
    for name, (size, shape, colour) in ICONS.items():
        png(os.path.join(d, name + ".png"), size, size, shape, hexrgb(colour))
    for i, sign in enumerate(SIGNS):  # one hue per sign
        png(os.path.join(d, sign + ".png"), 48, 48, "diamond", hls(i * 30, 0.45, 0.7))
    # moon phases of MoonPhase: lit share -> lightness; "_left" (waxing) blue-grey, else warm
    for i in (0, 4, 7, 11, 14):
        for left in ("", "_left") if i not in (0, 14) else ("",):
            png(os.path.join(d, "lune%d%s.png" % (i, left)), 48, 48, "disc",
                hls(200 if left else 50, 0.12 + 0.8 * i / 14, 0.35))
    # calendar cells: age 0..14, ascending (blue) / descending (orange), "_left" shifts the hue
    for i in range(15):
        for way, hue in (("_montante", 210), ("_descendante", 30)):
            for left, shift in (("_left", 20), ("", -20)):
                png(os.path.join(d, "lune%d%s%s.png" % (i, way, left)), 48, 48, "disc",
                    hls(hue + shift, 0.15 + 0.75 * i / 14, 0.6))
    png(os.path.join(d, "splashscreen1.png"), 144, 256, "full", hexrgb("#1B5E20"))
    png(os.path.join(RES, "mipmap", "ic_launcher.png"), 48, 48, "disc", hexrgb("#2E7D32"))


if __name__ == "__main__":
    main()
