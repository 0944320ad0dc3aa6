"""Writes the placeholder plant images (src/main/res/drawable/<image>.png): one filled circle,
48x48, coloured by the plant type read from column 2 of the plant CSV (root, leaf, fruit, flower).
Run once from the project root: python3 tools/placeholders/plant_images.py"""
import struct, zlib

SIZE = 48
COLOURS = {"plante racine": (166, 94, 46), "plante feuille": (46, 139, 87),
           "plante fruit": (198, 40, 40), "plante fleur": (142, 36, 170)}


def png(rgb):
    r = SIZE / 2 - 1
    rows = b""
    for y in range(SIZE):
        row = b"\0"
        for x in range(SIZE):
            inside = (x + 0.5 - SIZE / 2) ** 2 + (y + 0.5 - SIZE / 2) ** 2 <= r * r
            row += bytes(rgb + (255,)) if inside else b"\0\0\0\0"
        rows += row

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


images = {}
for line in open("src/main/res/raw/bd_plantes_csv.csv", encoding="utf-8"):
    fields = line.rstrip("\n").split(",")
    images[fields[6]] = COLOURS[fields[2]]
for name, rgb in images.items():
    with open("src/main/res/drawable/%s.png" % name, "wb") as out:
        out.write(png(rgb))
print(len(images), "images")
