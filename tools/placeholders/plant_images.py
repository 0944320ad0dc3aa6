"""Writes the placeholder plant images (src/main/res/drawable/<image>.png): one filled circle,
48x48, coloured by the plant type read from column 2 of the plant CSV (root, leaf, fruit, flower).
Run once from the project root: python3 tools/placeholders/plant_images.py"""
from drawables import png

SIZE = 48
COLOURS = {"plante racine": (166, 94, 46), "plante feuille": (46, 139, 87),
           "plante fruit": (198, 40, 40), "plante fleur": (142, 36, 170)}


images = {}
for line in open("src/main/res/raw/bd_plantes_csv.csv", encoding="utf-8"):
    fields = line.rstrip("\n").split(",")
    images[fields[6]] = COLOURS[fields[2]]
for name, rgb in images.items():
    png("src/main/res/drawable/%s.png" % name, SIZE, SIZE, "disc", rgb)
print(len(images), "images")
