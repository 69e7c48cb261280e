#version 120
// Bumpmap: Waende, Boden und Decke des Raums.
// Licht- und Augenrichtung werden in den Tangentenraum der Flaeche gedreht,
// damit die Normale aus der NormalMap direkt verwendet werden kann.

uniform vec3 LightPosition;

varying vec3 LichtRichtung;
varying vec3 AugenRichtung;

void main()
{
    vec3 position = vec3(gl_ModelViewMatrix * gl_Vertex);
    vec3 n = normalize(gl_NormalMatrix * gl_Normal);
    vec3 achse = abs(n.y) < 0.9 ? vec3(0.0, 1.0, 0.0) : vec3(1.0, 0.0, 0.0);
    vec3 t = normalize(cross(achse, n));
    vec3 b = cross(n, t);

    vec3 licht = LightPosition - position;
    LichtRichtung = vec3(dot(licht, t), dot(licht, b), dot(licht, n));
    AugenRichtung = vec3(dot(-position, t), dot(-position, b), dot(-position, n));

    gl_TexCoord[0] = gl_MultiTexCoord0;
    gl_Position = ftransform();
}
